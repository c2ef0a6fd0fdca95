/*
 * Adds, finds, updates and deletes reminder events in the system calendar through the calendar
 * content provider. It also keeps a shared-preferences list that pairs each event id with a game
 * id. Before writing an event, it gets a calendar id by reusing the first calendar found or
 * inserting a local one, then inserts the event and an alert reminder tied to it. Every provider
 * call first checks that read and write calendar permission is granted. calendarPermission stores
 * the chosen permission list in the static PERMISSION_LIST, and applyPermission and the settings
 * dialogs request that same list, so calendarPermission has to run first.
 */
package com.raldeto.maiysdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.raldeto.maiysdk.bean.CalendarReminderInfo;
import com.raldeto.maiysdk.interfaces.ObjectCallBack;
import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.net.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CalendarReminderUtils {
    /**
     * These values describe the local calendar that addCalendarAccount creates; the account name
     * and type also go into the query parameters of its insert URI.
     */
    private static final String CALENDARS_NAME = "新游预约";
    private static final String CALENDARS_ACCOUNT_NAME = "咪噜游戏提醒";
    private static final String CALENDARS_ACCOUNT_TYPE = "LOCAL";
    private static final String CALENDARS_DISPLAY_NAME = "账户";

    /**
     * 日历地址
     */
    private static final String CALENDER_URL = "content://com.android.calendar/calendars";
    /**
     * 日历事件地址
     */
    private static final String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    /**
     * 日历提醒地址
     */
    private static final String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    //申请权限
    private static String[] PERMISSION_LIST = new String[]{};
    //日历事件的读写权限
    private static final String[] CALENDAR_PERMISSION_LIST = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /**
     * 检查和添加日历账户
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // Returns a calendar id, or -1. An existing calendar is reused; otherwise one is inserted
        // and the id is read again through checkCalendarAccount rather than taken from the insert
        // result.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }

    }

    /**
     * 取第一个日历账户的id，没有账户时返回-1
     */
    private static int checkCalendarAccount(Context context) {
        // The query has no selection, so it reads every calendar row, and the id returned is
        // whichever calendar the provider lists first, which need not be the one this class
        // created.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null, null, null, null);
        try {
            if (cursor == null) {//查询返回空值
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {//存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } catch (Exception e) {
            // Any failure while reading the cursor, such as a missing _ID column, is reported as
            // -1, the same as having no calendar.
            return -1;
        } finally {
            // The finally block closes the cursor on every path, including the early returns
            // above, after their return values are computed.
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * 添加日历账户
     */
    private static long addCalendarAccount(Context context) {

        // The new calendar takes the device's default time zone, is visible, and gives owner
        // access to the local account so events can be written to it.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUrl = Uri.parse(CALENDER_URL);
        // The calendar is inserted as a sync adapter, identified by account name and type query
        // parameters that match the account columns set in the values.
        calendarUrl = calendarUrl.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUrl, value);
        // The new row id is the last segment of the returned URI; a null result becomes -1.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * Packs the arguments under the map keys that addCalendarEvent reads and returns its event id,
     * or 0 if anything throws. A null dtstart fails the Long check there, so the event's start and
     * end both stay 0.
     */
    public static long addCalendarFromSleepAlarm(Context context, String title, String description, Long dtstart) {
        try {
        Map<String, Object> eventData = new ArrayMap<>();
        eventData.put("title", title);
        eventData.put("description", description);
        eventData.put("start_time", dtstart);
            return addCalendarEvent(context, eventData);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("aaaaaaaaaaaaaa","Exception  ="+e.toString());
            return 0;
        }
    }

    /**
     * Returns the new event id, or 0 when the context is null, calendar permission is missing, no
     * calendar can be found or created, or the event insert fails. A failed reminder insert is
     * only logged, and the event id is still returned.
     */
    private static long addCalendarEvent(Context context, Map<String, Object> eventData) {
        if (context == null) {
            return 0;
        }
        if (!XXPermissions.isGranted(context, CALENDAR_PERMISSION_LIST)) {
            return 0;
        }
        int calendarId = checkAndAddCalendarAccount(context);
        Log.e("aaaaaaaaaaaaaa", "addCalendarEvent checkAndAddCalendarAccount calId=" + calendarId);
        if (calendarId < 0) {
            return 0;
        }
        String title = (String) eventData.get("title");
        String des = (String) eventData.get("description");
        long startMillis = 0;
        long endMillis = 0;
        Object startTime = eventData.get("start_time");
        long alertMinutes = 0;
        // Example: a start 30 minutes ahead is 1,800,000 ms, which is not under the 1,200,000 ms
        // limit, so the alert fires 20 minutes before and the event lasts 15,000 ms. A start 10
        // minutes ahead gets a 0-minute alert and ends when it starts.
        if (startTime instanceof Long) {
            startMillis = (long) startTime;
            // 距开始不足20分钟时不提前提醒
            if (((long) startTime - System.currentTimeMillis()) < (1000 * 60 * 20)) {
                alertMinutes = 0;
                endMillis = startMillis;
            } else {
                alertMinutes = 20;
                endMillis = startMillis + (1000 * 15);
            }
        }
        String type = (String) eventData.get("rule");

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, des);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        event.put(CalendarContract.Events.DTEND, endMillis);
        // HAS_ALARM is set so that the reminder inserted below, linked by this event's id, raises
        // an alert.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event);
        if (newEvent == null) {
            Log.e("aaaaaaaaaaaaaa", "addCalendarEvent2 newEvent 添加日历事件失败直接返回");
            return 0;
        }

        ContentValues reminderEvent = new ContentValues();
        reminderEvent.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        reminderEvent.put(CalendarContract.Reminders.MINUTES, alertMinutes);
        reminderEvent.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri newReminder = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), reminderEvent);
        if (newReminder == null) {
            Log.e("aaaaaaaaaaaaaa", "addCalendarEvent2 reminderEvent 添加日历事件失败直接返回");
        }
        Log.e("aaaaaaaaaaaaaa", "addCalendarEvent 事件id=" + Long.parseLong(newEvent.getLastPathSegment()));
        // The returned id is the last path segment of the event URI, the same value parsed above
        // for the reminder's EVENT_ID.
        return Long.parseLong(newEvent.getLastPathSegment());
    }

    /**
     * Returns true only when a query on the event's own URI yields at least one row. A null
     * context, a non-positive id, missing permission or a null cursor all give false.
     */
    public static boolean checkCalendarEvent(Context context, long eventId) {
        if (context == null || eventId <= 0) {
            return false;
        }
        if (!XXPermissions.isGranted(context, CALENDAR_PERMISSION_LIST)) {
            return false;
        }
        Uri uri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
        Cursor eventCursor = context.getContentResolver().query(uri, null, null, null, null);
        if (eventCursor == null) {
            return false;
        }

        boolean result = eventCursor.getCount() > 0;

        Log.e("aaaaaaaaaaaaaa", "checkCalendarEvent eventCursor=" + eventCursor.getCount() + ",result=" + result);

        eventCursor.close();

        return result;
    }

    /**
     * 根据手机存储的id，删除日历事件
     */
    public static void deleteCalendarEvent(Context context, long eventId) {

        if (context == null || eventId <= 0) {
            return;
        }
        if (!XXPermissions.isGranted(context, CALENDAR_PERMISSION_LIST)) {
            return;
        }

        // Stored records with a matching event id are removed before the calendar is touched.
        // Stepping i back after each remove re-checks the entry that shifted into that slot, so
        // adjacent duplicates are all dropped.
        ArrayList<CalendarReminderInfo> savedReminders = (ArrayList<CalendarReminderInfo>) SPUtils.getSharedObjectData(context, "sp_key_calendar_from");
        if (savedReminders != null) {
            for (int i = 0; i < savedReminders.size(); i++) {
                if (savedReminders.get(i).getEventid() == eventId) {
                    savedReminders.remove(i--);
                }
            }
        }

        // The list is saved back even when nothing matched or no list was stored.
        SPUtils.setSharedObjectData(context, "sp_key_calendar_from", savedReminders);

        // 日历中已没有的事件只清除存储的记录
        if (!checkCalendarEvent(context, eventId)) {
            return;
        }

        try {
            Uri uri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
            int deleteEvent = context.getContentResolver().delete(uri, null, null);
            Log.e("aaaaaaaaaaaaaa", "deleteCalendarEventById rows=" + deleteEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends a game id and event id pair to the stored list, creating the list on first use. An
     * earlier pair for the same game is kept, so getEventid keeps returning that earliest one.
     */
    public static void setStoreData(Context context, Long eventId, String gameid) {
        CalendarReminderInfo calendarReminderInfo = new CalendarReminderInfo();
        calendarReminderInfo.setEventid(eventId);
        calendarReminderInfo.setGameid(gameid);
        ArrayList<CalendarReminderInfo> savedReminders = (ArrayList<CalendarReminderInfo>) SPUtils.getSharedObjectData(context, "sp_key_calendar_from");
        if (savedReminders != null) {
            savedReminders.add(calendarReminderInfo);
        } else {
            savedReminders = new ArrayList<>();
            savedReminders.add(calendarReminderInfo);
        }
        SPUtils.setSharedObjectData(context, "sp_key_calendar_from", savedReminders);
    }

    /**
     * Returns the event id of the first stored record whose game id equals gameId, or 0 when none
     * matches. A missing list or a null gameId throws inside the try and also yields 0.
     */
    public static long getEventid(Context context, String gameId) {
        try {
            ArrayList<CalendarReminderInfo> savedReminders = new ArrayList<>();
            savedReminders = (ArrayList<CalendarReminderInfo>) SPUtils.getSharedObjectData(context, "sp_key_calendar_from");
            long eventid = 0;
            for (int i = 0; i < savedReminders.size(); i++) {
                if (gameId.equals(savedReminders.get(i).getGameid())) {
                    eventid = savedReminders.get(i).getEventid();
                    return eventid;
                }
            }
        } catch (Exception exception) {
        }
        return 0;
    }

    /**
     * 根据手机存储的id，更新日历事件
     */
    public static void updateCalendarEvent(Context context, long eventId) {
        if (context == null || eventId <= 0) {
            return;
        }
        if (!XXPermissions.isGranted(context, CALENDAR_PERMISSION_LIST)) {
            return;
        }

        // Only an event that checkCalendarEvent still finds is updated; the update writes a fixed
        // string into the title column and logs the row count.
        if (!checkCalendarEvent(context, eventId)) {
            return;
        }
        try {
            Uri uri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
            ContentValues values = new ContentValues();
            values.put("title", "XXXX");
            int updateCount = context.getContentResolver().update(uri, values, null, null);
            Log.e("aaaaaaaaaaaaaa", "updateCalendarEvent rows=" + updateCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 申请日历或存储权限，已授权时回调1
     */
    public static void calendarPermission(Activity activity, String dangerousPermissions, String message, ObjectCallBack callBack) {

        // The label picks the list stored in PERMISSION_LIST, which applyPermission and the
        // settings dialogs also use. A label matching neither case leaves the previous list in
        // place, and that list starts empty.
        switch (dangerousPermissions) {
            case "存储":
                PERMISSION_LIST = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            case "日历":
                PERMISSION_LIST = CALENDAR_PERMISSION_LIST;

                break;

        }
        //判断是否有权限
        //有则调用callback中的方法
        if (XXPermissions.isGranted(activity, PERMISSION_LIST)) {
            // When permission is already granted, the callback gets 1 and no dialog is shown.
            callBack.getCallBack(1);
            //没有则调用权限申明
        } else {
            // Otherwise an explanatory dialog appears. A result of 1 goes on to the system
            // request; any other result offers a second dialog, where a result of 1 opens the
            // permission settings page for the same list.
            DialogUtil.ApplyPermissionsPop(activity, "权限申请提示", message, new OnCallBackListener() {
                @Override
                public void callBack(Object object) {
                    if (1 == (Integer) object) {
                        applyPermission(activity, callBack);
                    } else {
                        DialogUtil.SpacePermissionsPop(activity, new OnCallBackListener() {
                            @Override
                            public void callBack(Object object1) {
                                if (1 == (Integer) object1) {
                                    XXPermissions.startPermissionActivity(activity, PERMISSION_LIST);
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Requests the list last stored by calendarPermission, so that method must have run before
     * this one.
     */
    public static void applyPermission(Activity activity, ObjectCallBack callBack) {
        XXPermissions.with(activity)
                .permission(PERMISSION_LIST)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // The callback gets 1 only when every requested permission is granted; a
                        // partial grant produces no callback.
                        if (allGranted) {
                            callBack.getCallBack(1);
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Once the user has chosen not to be asked again, the system prompt no
                        // longer appears, so a dialog offering the settings page is shown instead;
                        // otherwise a short failure toast appears.
                        if (doNotAskAgain) {
                            DialogUtil.SpacePermissionsPop(activity, new OnCallBackListener() {
                                @Override
                                public void callBack(Object object) {
                                    if (1 == (Integer) object) {
                                        XXPermissions.startPermissionActivity(activity, PERMISSION_LIST);
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(activity,  "权限获取失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
