/*
 * Queues tracking events in shared preferences and sends them to the server in batches.
 * uploadEvents appends each event to a stored list and raises a stored counter. Once the counter
 * reaches 10 and no batch is in flight, it wraps the whole stored list with the user name and
 * unid, serializes it with Gson and hands it to DataRequestUtil. The callback clears the in-flight
 * flag and, on success, trims the sent events from the front of the stored list. The counter and
 * the list live under two preference keys that each step reads and writes through SPUtils.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.raldeto.maiysdk.bean.UploadEventBean;
import com.raldeto.maiysdk.bean.UploadEventMainBean;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadEventUtil {
    public static final String SP_KEY_EVENT_NUM = "sp_key_event_num";
    public static final String SP_KEY_EVENT_DAT = "sp_key_event_data";

    static Context mContext;
    static UploadEventUtil instance = null;
    // 一批正在上传时，新的点只保存，等这批有结果后再一起上传
    private boolean uploading = false;
    public static UploadEventUtil getInstance(Context context) {
        // Every call replaces the shared static context, so later preference reads and the upload
        // use whichever context was passed last.
        mContext = context;
        if (instance == null) {
            synchronized (UploadEventUtil.class) {
                instance = new UploadEventUtil();
            }
        }
        return instance;
    }

    /**
     * Wraps the id in a new event bean; any exception is printed and swallowed.
     */
    public void createEvents(String event_id) {
        try {
            uploadEvents(new UploadEventBean(event_id));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传一条标记到本地
     * 10个点后上传到服务器
     * */
    public void uploadEvents(UploadEventBean eventBean) {
        try {
            // Events with an empty id are logged and are never stored or counted.
            if (StringUtil.isEmpty(eventBean.getEvent_id())) {
                Log.e("uploadEvents", "event_id 为空");
                return;
            }

            //保存到本地
            int num = SPUtils.getSharedIntData(mContext, SP_KEY_EVENT_NUM);
            List<UploadEventBean> datas = (List<UploadEventBean>) SPUtils.getSharedObjectData(mContext, SP_KEY_EVENT_DAT);
            if (datas == null) {
                datas = new ArrayList<>();
                SPUtils.setSharedObjectData(mContext, SP_KEY_EVENT_DAT, datas);
            }
            // The counter is stored apart from the list, so after a success it is set to the
            // number of events left rather than recounted.
            ++num;
            SPUtils.setSharedIntData(mContext, SP_KEY_EVENT_NUM, num);
            datas.add(eventBean);
            SPUtils.setSharedObjectData(mContext, SP_KEY_EVENT_DAT, datas);

            //满10个点后上传
            if (num < 10 || uploading) {
                Log.e("uploadEvents", "" + eventBean.getEvent_id());
                return;
            }
            num = SPUtils.getSharedIntData(mContext, SP_KEY_EVENT_NUM);
            datas = (List<UploadEventBean>) SPUtils.getSharedObjectData(mContext, SP_KEY_EVENT_DAT);
            final UploadEventMainBean eventMainBean = new UploadEventMainBean();
            eventMainBean.setMember_id(DataUtil.getUserName(mContext));
            eventMainBean.setUnid(DataUtil.getUnid(mContext));

            eventMainBean.setEvents(datas);
            String params = new Gson().toJson(eventMainBean);
            // Records how many events this batch carries, so the callback drops exactly that many
            // from the front. Example: 10 are sent and 3 more are stored during the upload; on
            // success the list of 13 becomes its last 3 and the counter becomes 3.
            final int sent = datas.size();
            uploading = true;
            DataRequestUtil.getInstance(mContext).uploadEvents(mContext, params, new OnCallBackListener() {
                @Override
                public void callBack(Object object) {
                    uploading = false;
                    String result = (String)object;
                    // Only an empty-string result counts as success, and only then are the sent
                    // events dropped. Any other result keeps the events, so the next call resends
                    // them plus the new ones.
                    if ("".equals(result)) {
                        //清理已上传的这批，保留上传期间新增的点，准备下一批上传
                        List<UploadEventBean> left = (List<UploadEventBean>) SPUtils.getSharedObjectData(mContext, SP_KEY_EVENT_DAT);
                        left = new ArrayList<>(left.subList(sent, left.size()));
                        SPUtils.setSharedIntData(mContext, SP_KEY_EVENT_NUM, left.size());
                        SPUtils.setSharedObjectData(mContext, SP_KEY_EVENT_DAT, left);
                        Log.e("uploadEvents", "上传成功");
                    } else {
                        Log.e("uploadEvents", "上传失败 - " + result);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
