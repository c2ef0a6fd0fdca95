/*
 * Lists game server openings in a RecyclerView and lets the user add a reminder for a future
 * opening to the device calendar. Each row's time string is read as seconds. Zero means the server
 * opens when the previous one fills, a past time shows as already open, and a future time gets a
 * toggle button. The button's text ("提醒" to add, "取消" to remove) also serves as its state. A tap
 * logs an event, asks for calendar permission, then rechecks the stored event and that text before
 * adding or deleting the event and flipping the button.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.bean.OpenServiceChartBean;
import com.raldeto.maiysdk.interfaces.ObjectCallBack;
import com.raldeto.maiysdk.util.CalendarReminderUtils;
import com.raldeto.maiysdk.util.DisplayUtil;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.SetThemeColorUtil;
import com.raldeto.maiysdk.util.UploadEventUtil;

import java.util.List;

public class KaifuAdapter extends RecyclerView.Adapter<KaifuAdapter.TypeHolder> {

    /**
     * Kept as passed to the constructor and never copied, so clearData and addData change the
     * caller's list too.
     */
    private List<OpenServiceChartBean.ItemsDTO> modelList;
    private Context context;

    public KaifuAdapter(Context context, List<OpenServiceChartBean.ItemsDTO> modelList) {
        this.modelList = modelList;
        this.context = context;
        notifyDataSetChanged();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<OpenServiceChartBean.ItemsDTO> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<OpenServiceChartBean.ItemsDTO> list) {
        clearData();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout params come from the
        // RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "item_game_new_kaifu"), parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TypeHolder holder, final int position) {
        final OpenServiceChartBean.ItemsDTO model = modelList.get(position);
        holder.kf_name.setText(model.getName());
        // Long.decode accepts decimal and also 0x, # and leading-zero octal forms; a null time
        // throws NullPointerException and non-numeric text throws NumberFormatException.
        final Long etime = Long.decode(model.getTime());

        // Zero means the item has no set opening time.
        if (etime != 0) {
            holder.kf_hint_btn.setVisibility(View.VISIBLE);
            holder.kf_date.setText(model.getContent());
            // Times are in seconds, so the clock is divided by 1000 before comparing; a time equal
            // to the current second already counts as open.
            if (etime <= System.currentTimeMillis() / 1000L) {
                holder.kf_hint_btn.setText("已开服");
                holder.kf_hint_btn.setClickable(false);
                holder.kf_hint_btn.setBackground(null);
                holder.kf_hint_btn.setTextColor(context.getResources().getColor(ResourceUtil.getColorId(context, "ml_mine_text_03")));
            } else {
                holder.kf_hint_btn.setClickable(true);
                // The reminder's calendar event id is looked up by the item id. If that event
                // still exists the row shows the cancel state, otherwise the add state.
                long eventid = CalendarReminderUtils.getEventid(context, model.getId());
                if (CalendarReminderUtils.checkCalendarEvent(context, eventid)) {
                    holder.kf_hint_btn.setText("取消");
                    holder.kf_hint_btn.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_999999_line_4dp")));
                    holder.kf_hint_btn.setTextColor(context.getResources().getColor(ResourceUtil.getColorId(context, "ml_mine_text_03")));
                } else {
                    holder.kf_hint_btn.setText("提醒");
                    SetThemeColorUtil.setTextThemeColor(context, holder.kf_hint_btn);
                    SetThemeColorUtil.setBackgroundWarn(context, holder.kf_hint_btn);
                }

                holder.kf_hint_btn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        UploadEventUtil.getInstance(context).createEvents("E-3-2");
                        // The context must be an Activity, or this cast throws ClassCastException.
                        CalendarReminderUtils.calendarPermission((Activity) context, "日历", "需要获取日历权限才能使用该功能", new ObjectCallBack() {
                            @Override
                            public void getCallBack(Object object) {
                                // Only a callback value of 1 goes on; any other value leaves the
                                // calendar and the button unchanged. The cast needs the object to
                                // be an Integer.
                                if (1 == ((int) object)) {
                                    // The summary puts the app name in 《》, followed by the item's
                                    // content, "点", the item name and a fixed closing phrase.
                                    String summery = "《" + DisplayUtil.getAppName(context) + "》" + model.getContent() + "点" + model.getName() + "即将开服，快来看看吧！";
                                    long evetId = CalendarReminderUtils.getEventid(context, model.getId());
                                    // The calendar may have changed since bind, so the event is
                                    // checked again, and the button text must also match before
                                    // anything is written.
                                    if (!CalendarReminderUtils.checkCalendarEvent(context, evetId)) {
                                        if (holder.kf_hint_btn.getText().equals("提醒")) {
                                            // etime is in seconds and is multiplied by 1000 to
                                            // give milliseconds: 1,000 seconds become 1,000,000
                                            // ms.
                                            long result = CalendarReminderUtils.addCalendarFromSleepAlarm(context, summery, "", etime * 1000L);
                                            // Stores the new event id under the item id, so later
                                            // binds and taps can find it through getEventid.
                                            CalendarReminderUtils.setStoreData(context, result, model.getId());
                                            holder.kf_hint_btn.setText("取消");
                                            holder.kf_hint_btn.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_999999_line_4dp")));
                                            holder.kf_hint_btn.setTextColor(context.getResources().getColor(ResourceUtil.getColorId(context, "ml_mine_text_03")));
                                            Toast.makeText(context, "开服提醒设置成功", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (holder.kf_hint_btn.getText().equals("取消")) {
                                            long evetId2 = CalendarReminderUtils.getEventid(context, model.getId());
                                            // The event is deleted only if it still exists; the
                                            // button returns to the add state either way.
                                            if (CalendarReminderUtils.checkCalendarEvent(context, evetId2)) {
                                                CalendarReminderUtils.deleteCalendarEvent(context, evetId2);
                                            }
                                            holder.kf_hint_btn.setText("提醒");
                                            SetThemeColorUtil.setTextThemeColor(context, holder.kf_hint_btn);
                                            SetThemeColorUtil.setBackgroundWarn(context, holder.kf_hint_btn);
                                            Toast.makeText(context, "已取消提醒", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // With no time set, the button is hidden, the name moves into the date field and the
            // name field shows a fixed notice that a new server opens automatically.
            holder.kf_hint_btn.setVisibility(View.GONE);
            holder.kf_date.setText(model.getName());
            holder.kf_name.setText("上个服满会自动开启新服");
        }
    }

    /**
     * An inner class, so it can use the adapter's context to look up view ids by name.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView kf_date;
        private TextView kf_name;
        private TextView kf_hint_btn;

        public TypeHolder(@NonNull View view) {
            super(view);
            kf_date = view.findViewById(ResourceUtil.getId(context, "kf_date"));
            kf_name = view.findViewById(ResourceUtil.getId(context, "kf_name"));
            kf_hint_btn = view.findViewById(ResourceUtil.getId(context, "kf_hint_btn"));
        }
    }
}
