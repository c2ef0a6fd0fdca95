package androidx.core;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

public final class R {
    static Application application;

    private R() {
    }

    static int getId(String type, String nameId) {
        return getContext().getResources().getIdentifier(nameId, type, getContext().getPackageName());
    }

    static Context getContext() {
        if (application == null) {
            Class cls = null;
            try {
                cls = Class.forName("android.app.ActivityThread");
                application = (Application) cls.getDeclaredMethod("currentApplication").invoke(null);
                if (application != null) {
                    return application;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                Method currentActivityThreadMethod = cls.getMethod("currentActivityThread");
                currentActivityThreadMethod.setAccessible(true);
                Object activityThread = currentActivityThreadMethod.invoke(null);
                Method getApplicationMethod = activityThread.getClass().getMethod("getApplication");
                application = (Application) getApplicationMethod.invoke(activityThread);
                if (application != null) {
                    return application;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                cls = Class.forName("android.app.AppGlobals");
                Method declaredMethod = cls.getDeclaredMethod("getInitialApplication");
                declaredMethod.setAccessible(true);
                application = (Application) declaredMethod.invoke(null);
                if (application == null) {
                    throw new RuntimeException("Application反射失败");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return application;
    }


    public static final class styleable {
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_alpha = 2;

        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:font
         */
        public static final int FontFamilyFont_android_font = 0;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:fontStyle
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#fontVariationSettings}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:fontVariationSettings
         */
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:fontWeight
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#ttcIndex}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:ttcIndex
         */
        public static final int FontFamilyFont_android_ttcIndex = 3;
        /**
         * <p>This symbol is the offset where the {@link attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name font
         */
        public static final int FontFamilyFont_font = 5;
        /**
         * <p>This symbol is the offset where the {@link attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 6;
        /**
         * <p>This symbol is the offset where the {@link attr#fontVariationSettings}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name fontVariationSettings
         */
        public static final int FontFamilyFont_fontVariationSettings = 7;
        /**
         * <p>This symbol is the offset where the {@link attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 8;
        /**
         * <p>This symbol is the offset where the {@link attr#ttcIndex}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name ttcIndex
         */
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * <p>This symbol is the offset where the {@link attr#fontProviderAuthority}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * <p>This symbol is the offset where the {@link attr#fontProviderCerts}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * <p>This symbol is the offset where the {@link attr#fontProviderFetchStrategy}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * <p>This symbol is the offset where the {@link attr#fontProviderFetchTimeout}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * <p>This symbol is the offset where the {@link attr#fontProviderPackage}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * <p>This symbol is the offset where the {@link attr#fontProviderQuery}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * <p>This symbol is the offset where the {@link attr#fontProviderSystemFontFamily}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name fontProviderSystemFontFamily
         */
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#centerColor}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:centerColor
         */
        public static final int GradientColor_android_centerColor = 7;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#centerX}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:centerX
         */
        public static final int GradientColor_android_centerX = 3;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#centerY}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:centerY
         */
        public static final int GradientColor_android_centerY = 4;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#endColor}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:endColor
         */
        public static final int GradientColor_android_endColor = 1;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#endX}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:endX
         */
        public static final int GradientColor_android_endX = 10;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#endY}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:endY
         */
        public static final int GradientColor_android_endY = 11;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#gradientRadius}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:gradientRadius
         */
        public static final int GradientColor_android_gradientRadius = 5;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#startColor}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:startColor
         */
        public static final int GradientColor_android_startColor = 0;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#startX}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:startX
         */
        public static final int GradientColor_android_startX = 8;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#startY}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:startY
         */
        public static final int GradientColor_android_startY = 9;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#tileMode}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:tileMode
         */
        public static final int GradientColor_android_tileMode = 6;
        /**
         * <p>This symbol is the offset where the {@link androidx.core.R.attr#type}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * @attr name android:type
         */
        public static final int GradientColor_android_type = 2;
        /**
         * Attributes that can be used with a ColorStateListItem.
         */
        public static final int[] ColorStateListItem = {android.R.attr.color, android.R.attr.alpha, attr.alpha};
        /**
         * Attributes that can be used with a FontFamily.
         * <p>Includes the following attribute(s):</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderAuthority fontProviderAuthority}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderCerts fontProviderCerts}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy fontProviderFetchStrategy}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout fontProviderFetchTimeout}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderPackage fontProviderPackage}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderQuery fontProviderQuery}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderSystemFontFamily fontProviderSystemFontFamily}</code></td><td></td></tr>
         * </table>
         *
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         * @see #FontFamily_fontProviderSystemFontFamily
         */
        public static final int[] FontFamily = {attr.fontProviderAuthority, attr.fontProviderCerts, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery, attr.fontProviderSystemFontFamily};
        /**
         * Attributes that can be used with a FontFamilyFont.
         * <p>Includes the following attribute(s):</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_font android:font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontVariationSettings android:fontVariationSettings}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_font font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontStyle fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontVariationSettings fontVariationSettings}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontWeight fontWeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_ttcIndex ttcIndex}</code></td><td></td></tr>
         * </table>
         *
         * @see #FontFamilyFont_android_font
         * @see #FontFamilyFont_android_fontStyle
         * @see #FontFamilyFont_android_fontVariationSettings
         * @see #FontFamilyFont_android_fontWeight
         * @see #FontFamilyFont_android_ttcIndex
         * @see #FontFamilyFont_font
         * @see #FontFamilyFont_fontStyle
         * @see #FontFamilyFont_fontVariationSettings
         * @see #FontFamilyFont_fontWeight
         * @see #FontFamilyFont_ttcIndex
         */
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, attr.font, attr.fontStyle, attr.fontVariationSettings, attr.fontWeight, attr.ttcIndex};
        /**
         * Attributes that can be used with a GradientColor.
         * <p>Includes the following attribute(s):</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GradientColor_android_centerColor android:centerColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_centerX android:centerX}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_centerY android:centerY}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_endColor android:endColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_endX android:endX}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_endY android:endY}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_gradientRadius android:gradientRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_startColor android:startColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_startX android:startX}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_startY android:startY}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_tileMode android:tileMode}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColor_android_type android:type}</code></td><td></td></tr>
         * </table>
         *
         * @see #GradientColor_android_centerColor
         * @see #GradientColor_android_centerX
         * @see #GradientColor_android_centerY
         * @see #GradientColor_android_endColor
         * @see #GradientColor_android_endX
         * @see #GradientColor_android_endY
         * @see #GradientColor_android_gradientRadius
         * @see #GradientColor_android_startColor
         * @see #GradientColor_android_startX
         * @see #GradientColor_android_startY
         * @see #GradientColor_android_tileMode
         * @see #GradientColor_android_type
         */
        public static final int[] GradientColor = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        /**
         * Attributes that can be used with a GradientColorItem.
         * <p>Includes the following attribute(s):</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GradientColorItem_android_color android:color}</code></td><td></td></tr>
         * <tr><td><code>{@link #GradientColorItem_android_offset android:offset}</code></td><td></td></tr>
         * </table>
         *
         * @see #GradientColorItem_android_color
         * @see #GradientColorItem_android_offset
         */
        public static final int[] GradientColorItem = {android.R.attr.color, android.R.attr.offset};

        private styleable() {
        }

        ;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification_Info = getId("style", "TextAppearance_Compat_Notification_Info");
        public static final int TextAppearance_Compat_Notification_Line2 = getId("style", "TextAppearance_Compat_Notification_Line2");
        public static final int TextAppearance_Compat_Notification_Title = getId("style", "TextAppearance_Compat_Notification_Title");
        public static final int TextAppearance_Compat_Notification = getId("style", "TextAppearance_Compat_Notification");
        public static final int TextAppearance_Compat_Notification_Time = getId("style", "TextAppearance_Compat_Notification_Time");
        public static final int Widget_Compat_NotificationActionContainer = getId("style", "Widget_Compat_NotificationActionContainer");
        public static final int Widget_Compat_NotificationActionText = getId("style", "Widget_Compat_NotificationActionText");

        private style() {
        }

        ;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = getId("string", "status_bar_notification_info_overflow");

        private string() {
        }

        ;
    }

    public static final class layout {
        public static final int custom_dialog = getId("layout", "custom_dialog");
        public static final int notification_action = getId("layout", "notification_action");
        public static final int notification_action_tombstone = getId("layout", "notification_action_tombstone");
        public static final int notification_template_custom_big = getId("layout", "notification_template_custom_big");
        public static final int notification_template_icon_group = getId("layout", "notification_template_icon_group");
        public static final int notification_template_part_chronometer = getId("layout", "notification_template_part_chronometer");
        public static final int notification_template_part_time = getId("layout", "notification_template_part_time");

        private layout() {
        }

        ;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = getId("integer", "status_bar_notification_info_maxnum");

        private integer() {
        }

        ;
    }

    public static final class id {
        public static final int accessibility_custom_action_0 = getId("id", "accessibility_custom_action_0");
        public static final int accessibility_custom_action_1 = getId("id", "accessibility_custom_action_1");
        public static final int accessibility_custom_action_10 = getId("id", "accessibility_custom_action_10");
        public static final int accessibility_custom_action_11 = getId("id", "accessibility_custom_action_11");
        public static final int accessibility_custom_action_12 = getId("id", "accessibility_custom_action_12");
        public static final int accessibility_custom_action_13 = getId("id", "accessibility_custom_action_13");
        public static final int accessibility_custom_action_14 = getId("id", "accessibility_custom_action_14");
        public static final int accessibility_custom_action_15 = getId("id", "accessibility_custom_action_15");
        public static final int accessibility_custom_action_16 = getId("id", "accessibility_custom_action_16");
        public static final int accessibility_custom_action_17 = getId("id", "accessibility_custom_action_17");
        public static final int accessibility_custom_action_18 = getId("id", "accessibility_custom_action_18");
        public static final int accessibility_custom_action_19 = getId("id", "accessibility_custom_action_19");
        public static final int accessibility_custom_action_2 = getId("id", "accessibility_custom_action_2");
        public static final int accessibility_custom_action_20 = getId("id", "accessibility_custom_action_20");
        public static final int accessibility_custom_action_21 = getId("id", "accessibility_custom_action_21");
        public static final int accessibility_custom_action_22 = getId("id", "accessibility_custom_action_22");
        public static final int accessibility_custom_action_23 = getId("id", "accessibility_custom_action_23");
        public static final int accessibility_custom_action_24 = getId("id", "accessibility_custom_action_24");
        public static final int accessibility_custom_action_25 = getId("id", "accessibility_custom_action_25");
        public static final int accessibility_custom_action_26 = getId("id", "accessibility_custom_action_26");
        public static final int accessibility_custom_action_27 = getId("id", "accessibility_custom_action_27");
        public static final int accessibility_custom_action_28 = getId("id", "accessibility_custom_action_28");
        public static final int accessibility_custom_action_29 = getId("id", "accessibility_custom_action_29");
        public static final int accessibility_custom_action_3 = getId("id", "accessibility_custom_action_3");
        public static final int accessibility_custom_action_30 = getId("id", "accessibility_custom_action_30");
        public static final int accessibility_custom_action_31 = getId("id", "accessibility_custom_action_31");
        public static final int accessibility_custom_action_4 = getId("id", "accessibility_custom_action_4");
        public static final int accessibility_custom_action_5 = getId("id", "accessibility_custom_action_5");
        public static final int accessibility_custom_action_6 = getId("id", "accessibility_custom_action_6");
        public static final int accessibility_custom_action_7 = getId("id", "accessibility_custom_action_7");
        public static final int accessibility_custom_action_8 = getId("id", "accessibility_custom_action_8");
        public static final int accessibility_custom_action_9 = getId("id", "accessibility_custom_action_9");
        public static final int action_container = getId("id", "action_container");
        public static final int action_divider = getId("id", "action_divider");
        public static final int action_image = getId("id", "action_image");
        public static final int action_text = getId("id", "action_text");
        public static final int actions = getId("id", "actions");
        public static final int async = getId("id", "async");
        public static final int blocking = getId("id", "blocking");
        public static final int chronometer = getId("id", "chronometer");
        public static final int forever = getId("id", "forever");
        public static final int icon = getId("id", "icon");
        public static final int icon_group = getId("id", "icon_group");
        public static final int info = getId("id", "info");
        public static final int italic = getId("id", "italic");
        public static final int line1 = getId("id", "line1");
        public static final int line3 = getId("id", "line3");
        public static final int normal = getId("id", "normal");
        public static final int notification_background = getId("id", "notification_background");
        public static final int notification_main_column = getId("id", "notification_main_column");
        public static final int notification_main_column_container = getId("id", "notification_main_column_container");
        public static final int right_icon = getId("id", "right_icon");
        public static final int right_side = getId("id", "right_side");
        public static final int tag_on_receive_content_mime_types = getId("id", "tag_on_receive_content_mime_types");
        public static final int text = getId("id", "text");
        public static final int text2 = getId("id", "text2");
        public static final int time = getId("id", "time");
        public static final int title = getId("id", "title");

        private id() {
        }

        ;
        public static final int tag_accessibility_heading = getId("id", "tag_accessibility_heading");
        public static final int tag_accessibility_pane_title = getId("id", "tag_accessibility_pane_title");
        public static final int tag_state_description = getId("id", "tag_state_description");

        public static final int tag_accessibility_actions = getId("id", "tag_accessibility_actions");
        public static final int tag_screen_reader_focusable = getId("id", "tag_screen_reader_focusable");
        public static final int accessibility_action_clickable_span = getId("id", "accessibility_action_clickable_span");
        public static final int tag_unhandled_key_event_manager = getId("id", "tag_unhandled_key_event_manager");
        public static final int tag_transition_group = getId("id", "tag_transition_group");
        public static final int tag_unhandled_key_listeners = getId("id", "tag_unhandled_key_listeners");
        public static final int tag_on_receive_content_listener = getId("id", "tag_on_receive_content_listener");
        public static final int tag_window_insets_animation_callback = getId("id", "tag_window_insets_animation_callback");
        public static final int dialog_button = getId("id", "dialog_button");

        public static final int tag_accessibility_clickable_spans = getId("id", "tag_accessibility_clickable_spans");
        public static final int tag_on_apply_window_listener = getId("id", "tag_on_apply_window_listener");
    }

    public static final class drawable {
        public static final int notification_action_background = getId("drawable", "notification_action_background");
        public static final int notification_bg = getId("drawable", "notification_bg");
        public static final int notification_bg_low = getId("drawable", "notification_bg_low");
        public static final int notification_bg_low_normal = getId("drawable", "notification_bg_low_normal");
        public static final int notification_bg_low_pressed = getId("drawable", "notification_bg_low_pressed");
        public static final int notification_bg_normal = getId("drawable", "notification_bg_normal");
        public static final int notification_bg_normal_pressed = getId("drawable", "notification_bg_normal_pressed");
        public static final int notification_icon_background = getId("drawable", "notification_icon_background");
        public static final int notification_template_icon_bg = getId("drawable", "notification_template_icon_bg");
        public static final int notification_template_icon_low_bg = getId("drawable", "notification_template_icon_low_bg");
        public static final int notification_tile_bg = getId("drawable", "notification_tile_bg");
        public static final int notify_panel_notification_icon_bg = getId("drawable", "notify_panel_notification_icon_bg");

        private drawable() {
        }

        ;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = getId("dimen", "compat_button_inset_horizontal_material");
        public static final int compat_button_inset_vertical_material = getId("dimen", "compat_button_inset_vertical_material");
        public static final int compat_button_padding_horizontal_material = getId("dimen", "compat_button_padding_horizontal_material");
        public static final int compat_button_padding_vertical_material = getId("dimen", "compat_button_padding_vertical_material");
        public static final int compat_control_corner_material = getId("dimen", "compat_control_corner_material");
        public static final int compat_notification_large_icon_max_height = getId("dimen", "compat_notification_large_icon_max_height");
        public static final int compat_notification_large_icon_max_width = getId("dimen", "compat_notification_large_icon_max_width");
        public static final int notification_action_icon_size = getId("dimen", "notification_action_icon_size");
        public static final int notification_action_text_size = getId("dimen", "notification_action_text_size");
        public static final int notification_big_circle_margin = getId("dimen", "notification_big_circle_margin");
        public static final int notification_content_margin_start = getId("dimen", "notification_content_margin_start");
        public static final int notification_large_icon_height = getId("dimen", "notification_large_icon_height");
        public static final int notification_large_icon_width = getId("dimen", "notification_large_icon_width");
        public static final int notification_main_column_padding_top = getId("dimen", "notification_main_column_padding_top");
        public static final int notification_media_narrow_margin = getId("dimen", "notification_media_narrow_margin");
        public static final int notification_right_icon_size = getId("dimen", "notification_right_icon_size");
        public static final int notification_right_side_padding_top = getId("dimen", "notification_right_side_padding_top");
        public static final int notification_small_icon_background_padding = getId("dimen", "notification_small_icon_background_padding");
        public static final int notification_small_icon_size_as_large = getId("dimen", "notification_small_icon_size_as_large");
        public static final int notification_subtext_size = getId("dimen", "notification_subtext_size");
        public static final int notification_top_pad = getId("dimen", "notification_top_pad");
        public static final int notification_top_pad_large_text = getId("dimen", "notification_top_pad_large_text");

        private dimen() {
        }

        ;
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = getId("color", "androidx_core_ripple_material_light");
        public static final int androidx_core_secondary_text_default_material_light = getId("color", "androidx_core_secondary_text_default_material_light");
        public static final int notification_action_color_filter = getId("color", "notification_action_color_filter");
        public static final int notification_icon_bg_color = getId("color", "notification_icon_bg_color");

        private color() {
        }

        ;
    }

    public static final class attr {
        public static final int font = getId("attr", "font");
        public static final int fontProviderAuthority = getId("attr", "fontProviderAuthority");
        public static final int fontProviderCerts = getId("attr", "fontProviderCerts");
        public static final int fontProviderFetchStrategy = getId("attr", "fontProviderFetchStrategy");
        public static final int fontProviderFetchTimeout = getId("attr", "fontProviderFetchTimeout");
        public static final int fontProviderPackage = getId("attr", "fontProviderPackage");
        public static final int fontProviderQuery = getId("attr", "fontProviderQuery");
        public static final int fontProviderSystemFontFamily = getId("attr", "fontProviderSystemFontFamily");
        public static final int fontStyle = getId("attr", "fontStyle");
        public static final int alpha = getId("attr", "alpha");
        public static final int ttcIndex = getId("attr", "ttcIndex");
        public static final int fontWeight = getId("attr", "fontWeight");
        public static final int fontVariationSettings = getId("attr", "fontVariationSettings");

        private attr() {
        }

        ;
    }
}
