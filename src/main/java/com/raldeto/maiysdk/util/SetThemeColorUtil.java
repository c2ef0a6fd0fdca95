/*
 * Maps an integer agent flag, read from DataUtil, to matching theme resources and applies them to
 * views or returns them. The resources include color ids, ARGB color ints, hex color strings,
 * background drawables, icons and a loading layout. Every flag-based method runs the same switch:
 * flags 0 to 5 each pick their own resource-name suffix, and any other value falls back to the
 * names used for flag 0. Names are turned into ids through ResourceUtil, and nothing is cached, so
 * each call uses whatever flag DataUtil returns at that moment. The navigation and "mine" icon
 * setters dispatch twice, first on the flag and then on an item index handled by private helpers.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.maiysdk.net.DataUtil;

/**
 * Stateless holder of static helpers. The six flag cases are repeated in every switch. A new flag
 * value therefore needs a case, and matching resources, in each method; otherwise that flag
 * quietly receives the flag-0 resources everywhere.
 */
public class SetThemeColorUtil {


    /**
     * 获取主题色 ResourcesId
     */
    public static int getThemeColor(Context context) {
        // The flag is fetched fresh on this call and not stored. A flag change made elsewhere
        // shows up the next time any method here runs.
        int agentFlag = DataUtil.getAgentFlag(context);
        // Returns a color resource id found by name through ResourceUtil.getColorId, not a packed
        // color value. A caller must resolve the id through Resources before painting with it. For
        // example, flag 2 yields the id for the name "ml_main_color_heigu".
        switch (agentFlag) {
            case 0:
                return ResourceUtil.getColorId(context, "ml_main_color_milu");
            case 1:
                return ResourceUtil.getColorId(context, "ml_main_color_52wan");
            case 2:
                return ResourceUtil.getColorId(context, "ml_main_color_heigu");
            case 3:
                return ResourceUtil.getColorId(context, "ml_main_color_huizhua");
            case 4:
                return ResourceUtil.getColorId(context, "ml_main_color_005");
            case 5:
                return ResourceUtil.getColorId(context, "ml_main_color_001");
            // Out-of-range flags such as -1 or 6 reach this branch and get the same name as case
            // 0.
            default:
                return ResourceUtil.getColorId(context, "ml_main_color_milu");
        }
    }

    /**
     * 获取主题色 Color
     */
    public static int getThemeColor16(Context context) {
        // Resolves the flag to a packed ARGB int directly, without going through resources.
        int agentFlag = DataUtil.getAgentFlag(context);
        // The initial value is also the default result: any flag outside 0 to 5 skips every case
        // and returns it. It equals the case 0 value. In the 0xAARRGGBB layout the leading FF is
        // full opacity. As a Java int, any value with the top bit set is negative, which is normal
        // for opaque colors.
        int color = 0xFFFFC000;
        // Worked case: flag 3 assigns 0xFFEB424C. Its low 24 bits, EB424C, match the "#EB424C"
        // that getThemeColorStr returns for the same flag. The int table and the string table line
        // up flag by flag, so an edit to one must be copied to the other.
        switch (agentFlag) {
            case 0:
                 color = 0xFFFFC000;
                 break;
            case 1:
                color = 0xFF54C5CD;
                break;
            case 2:
                color = 0xFF00CDC6;
                break;
            case 3:
                color = 0xFFEB424C;
                break;
            case 4:
                color = 0xFF0096FB;
                break;
            case 5:
                color = 0xFFE73B25;
                break;
            // Leaves color at its initial flag-0 value.
            default:
                break;
        }
        // Returns the chosen ARGB int for use in calls that take a color value, not a resource id.
        return color;
    }

    /**
     * 获取主题色 Color
     */
    public static String getThemeColorStr(Context context) {
        // Same flag-to-color table as getThemeColor16, but as a "#RRGGBB" string with no alpha.
        int agentFlag = DataUtil.getAgentFlag(context);
        // The initial string is the default for unknown flags, as in getThemeColor16.
        // Color.parseColor treats a six-digit string as fully opaque. So flag 4's "#0096FB" parses
        // to 0xFF0096FB, the same int getThemeColor16 returns for flag 4.
        String color = "#FFC000";
        switch (agentFlag) {
            case 0:
                color = "#FFC000";
                break;
            case 1:
                color = "#54C5CD";
                break;
            case 2:
                color = "#00CDC6";
                break;
            case 3:
                color = "#EB424C";
                break;
            case 4:
                color = "#0096FB";
                break;
            case 5:
                color = "#E73B25";
                break;
            default:
                break;
        }
        // Returns the string so callers can embed or parse it themselves.
        return color;
    }

    /**
     * Takes the text color from the string returned by DataUtil.getThemeColor, not from the flag
     * tables in this class. The result depends only on that string.
     */
    public static void setTextThemeColor(Context context, TextView textView) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // malformed stored value fails here instead of falling back.
        textView.setTextColor(Color.parseColor(DataUtil.getThemeColor(context)));
    }

    /**
     * Background counterpart of setTextThemeColor. It paints a flat color from the same DataUtil
     * string and replaces any existing background drawable.
     */
    public static void setBackgroundThemeColor(Context context, View view) {
        // setBackgroundColor swaps the view's background for a plain color, so any rounded shape
        // set by setCircle and its siblings is lost after this call.
        view.setBackgroundColor(Color.parseColor(DataUtil.getThemeColor(context)));
    }

    /**
     * Replaces the view's whole background with the flag's "bg_redius_" drawable. For example,
     * flag 1 gives "bg_redius_52wan".
     */
    public static void setCircle(Context context, View view) {
        // Each case builds the name, resolves it with ResourceUtil.getDrawableId and loads it with
        // Resources.getDrawable. If the returned id names no drawable, getDrawable throws
        // Resources.NotFoundException instead of returning null.
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_milu")));
                break;
            case 1:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_52wan")));
                break;
            case 2:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_heigu")));
                break;
            case 3:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_huizhua")));
                break;
            case 4:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_005")));
                break;
            case 5:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_001")));
                break;
            // Unknown flags get the flag-0 drawable "bg_redius_milu".
            default:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_milu")));
                break;
        }
    }

    /**
     * Same scheme as setCircle with the "bg_redius_6dp_" prefix. For example, flag 5 resolves
     * "bg_redius_6dp_001".
     */
    public static void setCircle6(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_6dp_milu")));
                break;
            case 1:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_6dp_52wan")));
                break;
            case 2:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_6dp_heigu")));
                break;
            case 3:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_6dp_huizhua")));
                break;
            case 4:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_6dp_005")));
                break;
            case 5:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_6dp_001")));
                break;
            // Unknown flags fall back to the "_milu" variant, as in every switch here.
            default:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_6dp_milu")));
                break;
        }
    }

    /**
     * Same scheme with the "bg_redius_hollow_" prefix. For example, flag 3 resolves
     * "bg_redius_hollow_huizhua".
     */
    public static void setHollowCircle(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_hollow_milu")));
                break;
            case 1:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_hollow_52wan")));
                break;
            case 2:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_hollow_heigu")));
                break;
            case 3:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_hollow_huizhua")));
                break;
            case 4:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_hollow_005")));
                break;
            case 5:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_hollow_001")));
                break;
            default:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_hollow_milu")));
                break;
        }
    }

    /**
     * Same scheme with the "bg_redius_top10_" prefix. For example, flag 4 resolves
     * "bg_redius_top10_005".
     */
    public static void setCircleTop10(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_top10_milu")));
                break;
            case 1:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_top10_52wan")));
                break;
            case 2:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_top10_heigu")));
                break;
            case 3:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_top10_huizhua")));
                break;
            case 4:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_top10_005")));
                break;
            case 5:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_top10_001")));
                break;
            default:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_top10_milu")));
                break;
        }
    }

    /**
     * Sets the ImageView's image content, not its background, to the flag's "ml_ic_game_sign_00_"
     * icon. The id is looked up with ResourceUtil.getMipapId instead of getDrawableId, so the name
     * must resolve through that lookup. For example, flag 1 resolves "ml_ic_game_sign_00_52wan".
     */
    public static void setGiftGameSignIcon(Context context, ImageView view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_game_sign_00_milu"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_game_sign_00_52wan"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_game_sign_00_heigu"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_game_sign_00_huizhua"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_game_sign_00_005"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_game_sign_00_001"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_game_sign_00_milu"));
                break;
        }
    }

    /**
     * Icon setter with the "ml_ic_login_service_" prefix, using the same flag switch and
     * getMipapId lookup. For example, flag 2 resolves "ml_ic_login_service_heigu".
     */
    public static void setLoginServiceIcon(Context context, ImageView view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_login_service_milu"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_login_service_52wan"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_login_service_heigu"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_login_service_huizhua"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_login_service_005"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_login_service_001"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_login_service_milu"));
                break;
        }
    }

    /**
     * Icon setter with the "ml_ic_warn_" prefix. For example, flag 0 and any unknown flag both
     * resolve "ml_ic_warn_milu".
     */
    public static void setWarnIcon(Context context, ImageView view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_warn_milu"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_warn_52wan"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_warn_heigu"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_warn_huizhua"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_warn_005"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_warn_001"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_warn_milu"));
                break;
        }
    }

    /**
     * Icon setter with the "ml_ic_switch_" prefix. Its names differ from the
     * "ml_ic_switch_left_"/"ml_ic_switch_right_" pair used by setActivitySwitch.
     */
    public static void setSwitchIcon(Context context, ImageView view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_milu"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_52wan"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_heigu"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_huizhua"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_005"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_001"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_milu"));
                break;
        }
    }

    /**
     * Icon setter with the "ml_ic_edit_" prefix. For example, flag 5 resolves "ml_ic_edit_001".
     */
    public static void setEditIcon(Context context, ImageView view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_edit_milu"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_edit_52wan"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_edit_heigu"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_edit_huizhua"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_edit_005"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_edit_001"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_edit_milu"));
                break;
        }
    }

    /**
     * Icon setter with the "ml_ic_right_" prefix. For example, flag 3 resolves
     * "ml_ic_right_huizhua".
     */
    public static void setRightIcon(Context context, ImageView view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_right_milu"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_right_52wan"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_right_heigu"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_right_huizhua"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_right_005"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_right_001"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_right_milu"));
                break;
        }
    }

    /**
     * Chooses from a two-by-seven grid: the flag picks the suffix and the left argument picks the
     * "left" or "right" variant. For example, flag 2 with left false gives
     * "ml_ic_switch_right_heigu", while flag 9 with left true gives "ml_ic_switch_left_milu".
     */
    public static void setActivitySwitch(Context context, ImageView view, boolean left) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                // Braceless if/else: each branch is exactly one setImageResource call. Adding a
                // second statement to a branch needs braces, or it would run outside the
                // condition.
                if (left)
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_left_milu"));
                else
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_right_milu"));
                break;
            case 1:
                if (left)
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_left_52wan"));
                else
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_right_52wan"));
                break;
            case 2:
                if (left)
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_left_heigu"));
                else
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_right_heigu"));
                break;
            case 3:
                if (left)
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_left_huizhua"));
                else
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_right_huizhua"));
                break;
            case 4:
                if (left)
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_left_005"));
                else
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_right_005"));
                break;
            case 5:
                if (left)
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_left_001"));
                else
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_right_001"));
                break;
            default:
                if (left)
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_left_milu"));
                else
                    view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_switch_right_milu"));
                break;
        }
    }

    /**
     * Only the checked state is themed. An unchecked box gets the single "ml_ic_checkbox_default"
     * image for every flag.
     */
    public static void setCheckBoxIcon(Context context, ImageView view, boolean check) {
        // The early return skips the flag lookup, so unchecked calls never consult DataUtil.
        if (!check) {
            view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_checkbox_default"));
            return;
        }
        // Checked state: flag 1, for example, gives "ml_ic_checkbox_52wan"; unknown flags get
        // "ml_ic_checkbox_milu".
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_checkbox_milu"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_checkbox_52wan"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_checkbox_heigu"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_checkbox_huizhua"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_checkbox_005"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_checkbox_001"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_checkbox_milu"));
                break;
        }
    }

    /**
     * Returns the drawable and leaves it to the caller to place. The id comes from getMipapId,
     * while getLoadingDrawable uses getDrawableId, so each name must be resolvable through the
     * lookup its own method uses. For example, flag 4 loads "ml_ic_register_refresh_005".
     */
    public static Drawable getRefreshIcon(Context context) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                return context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_milu"));
            case 1:
                return context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_52wan"));
            case 2:
                return context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_heigu"));
            case 3:
                return context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_huizhua"));
            case 4:
                return context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_005"));
            case 5:
                return context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_001"));
            default:
                return context.getResources().getDrawable(ResourceUtil.getMipapId(context, "ml_ic_register_refresh_milu"));
        }
    }

    /**
     * Loads the flag's "ml_loading_" drawable through getDrawableId and returns it without
     * attaching it to any view.
     */
    public static Drawable getLoadingDrawable(Context context) {
        int agentFlag = DataUtil.getAgentFlag(context);
        // Assigned exactly once in every branch. The default branch must assign too; otherwise the
        // compiler rejects the final return because drawable would not be definitely assigned.
        Drawable drawable;
        switch (agentFlag) {
            case 0:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_milu"));
                break;
            case 1:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_52wan"));
                break;
            case 2:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_heigu"));
                break;
            case 3:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_huizhua"));
                break;
            case 4:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_005"));
                break;
            case 5:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_001"));
                break;
            default:
                drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ml_loading_milu"));
                break;
        }
        // A failed lookup throws inside the switch, so this return only ever sees a loaded
        // drawable.
        return drawable;
    }

    /**
     * Changes no existing view: it inflates a new instance of the flag's "ml_dialog_loading_"
     * layout on every call and returns it. For example, flag 0 inflates "ml_dialog_loading_milu".
     */
    public static View setLoading(Context context) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                // With a null parent, the inflated view is unattached and the layout params
                // declared on its XML root are not applied. The caller must add it to a container
                // or dialog and supply sizing there.
                return LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ml_dialog_loading_milu"), null);
            case 1:
                return LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ml_dialog_loading_52wan"), null);
            case 2:
                return LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ml_dialog_loading_heigu"), null);
            case 3:
                return LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ml_dialog_loading_huizhua"), null);
            case 4:
                return LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ml_dialog_loading_005"), null);
            case 5:
                return LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ml_dialog_loading_001"), null);
            default:
                return LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ml_dialog_loading_milu"), null);
        }
    }

    /**
     * Background setter whose names put the suffix in the middle, in the form
     * "bg_redius_<suffix>_line_4dp". For example, flag 3 resolves "bg_redius_huizhua_line_4dp",
     * not "bg_redius_line_4dp_huizhua". A maintainer adding a flag must follow this order.
     */
    public static void setBackgroundWarn(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_milu_line_4dp")));
                break;
            case 1:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_52wan_line_4dp")));
                break;
            case 2:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_heigu_line_4dp")));
                break;
            case 3:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_huizhua_line_4dp")));
                break;
            case 4:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_005_line_4dp")));
                break;
            case 5:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_001_line_4dp")));
                break;
            default:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_milu_line_4dp")));
                break;
        }
    }

    /**
     * Background setter with the "bg_redius_trumpet_" prefix, suffix last. For example, flag 1
     * resolves "bg_redius_trumpet_52wan".
     */
    public static void setBackgroundTrumpet(Context context, View view) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_trumpet_milu")));
                break;
            case 1:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_trumpet_52wan")));
                break;
            case 2:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_trumpet_heigu")));
                break;
            case 3:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_trumpet_huizhua")));
                break;
            case 4:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_trumpet_005")));
                break;
            case 5:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_trumpet_001")));
                break;
            default:
                view.setBackground(context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "bg_redius_trumpet_milu")));
                break;
        }
    }

    /**
     * Selects a navigation icon from the flag and from index 0 to 3, in the order mine, welfare,
     * chat, activity. Unselected icons share one default set for every flag. Selected icons come
     * from the flag's own helper. For example, flag 4 with index 2 selected goes to setMainIcon005
     * and shows "ml_ic_nav_005_chat"; the same index unselected shows "ml_ic_nav_default_chat".
     */
    public static void setMainIcon(Context context, ImageView view, int index, boolean selected) {
        // The unselected path returns before reading the flag, so it never depends on DataUtil.
        if (!selected) {
            setMainIconDefault(context ,view ,index);
            return;
        }
        // The flag only picks which private helper runs; the index is passed through unchanged for
        // that helper to resolve.
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                setMainIconMilu(context ,view ,index);
                break;
            case 1:
                setMainIcon52wan(context ,view ,index);
                break;
            case 2:
                setMainIconHeigu(context ,view ,index);
                break;
            case 3:
                setMainIconHuizhua(context ,view ,index);
                break;
            case 4:
                setMainIcon005(context ,view ,index);
                break;
            case 5:
                setMainIcon001(context ,view ,index);
                break;
            // Unknown flags use the flag-0 helper, so the selected set still resolves.
            default:
                setMainIconMilu(context ,view ,index);
                break;
        }
    }

    /**
     * Flag-independent names for unselected navigation icons. Indexes 0 to 3 map to mine, welfare,
     * chat and activity. Any other index, negative or above 3, falls back to the mine icon, so a
     * fifth tab would silently reuse it.
     */
    private static void setMainIconDefault(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_default_mine"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_default_welfare"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_default_chat"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_default_activity"));
                break;
            // For example, index 4 or -1 lands here and shows "ml_ic_nav_default_mine".
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_default_mine"));
                break;
        }
    }

    /**
     * Selected navigation icons for flag 0 and for unknown flags. Same index table as
     * setMainIconDefault, with "ml_ic_nav_milu_" names. Out-of-range indexes show the mine icon.
     */
    private static void setMainIconMilu(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_milu_mine"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_milu_welfare"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_milu_chat"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_milu_activity"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_milu_mine"));
                break;
        }
    }

    /**
     * Selected navigation icons for flag 1, using "ml_ic_nav_52wan_" names. For example, index 1
     * resolves "ml_ic_nav_52wan_welfare"; out-of-range indexes show mine.
     */
    private static void setMainIcon52wan(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_52wan_mine"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_52wan_welfare"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_52wan_chat"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_52wan_activity"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_52wan_mine"));
                break;
        }
    }

    /**
     * Selected navigation icons for flag 2, using "ml_ic_nav_heigu_" names. For example, index 3
     * resolves "ml_ic_nav_heigu_activity".
     */
    private static void setMainIconHeigu(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_heigu_mine"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_heigu_welfare"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_heigu_chat"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_heigu_activity"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_heigu_mine"));
                break;
        }
    }

    /**
     * Selected navigation icons for flag 3, using "ml_ic_nav_huizhua_" names. For example, index 0
     * and any out-of-range index both resolve "ml_ic_nav_huizhua_mine".
     */
    private static void setMainIconHuizhua(Context context, ImageView view,int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_huizhua_mine"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_huizhua_welfare"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_huizhua_chat"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_huizhua_activity"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_huizhua_mine"));
                break;
        }
    }

    /**
     * Selected navigation icons for flag 4, using "ml_ic_nav_005_" names, with the same four-entry
     * index table.
     */
    private static void setMainIcon005(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_005_mine"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_005_welfare"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_005_chat"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_005_activity"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_005_mine"));
                break;
        }
    }

    /**
     * Selected navigation icons for flag 5, using "ml_ic_nav_001_" names. For example, index 2
     * resolves "ml_ic_nav_001_chat".
     */
    private static void setMainIcon001(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_001_mine"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_001_welfare"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_001_chat"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_001_activity"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_nav_001_mine"));
                break;
        }
    }

    /**
     * Themes one of seven "mine" page icons. Unlike setMainIcon, it has no unselected state, so
     * the flag's set is used on every call. The flag picks the helper and the index, 0 to 6, picks
     * the item. For example, flag 0 with index 5 goes to setMineIconMilu and shows
     * "ml_ic_mine_milu_message".
     */
    public static void setMineIcon(Context context, ImageView view, int index) {
        int agentFlag = DataUtil.getAgentFlag(context);
        switch (agentFlag) {
            case 0:
                setMineIconMilu(context ,view ,index);
                break;
            case 1:
                setMineIcon52wan(context ,view ,index);
                break;
            case 2:
                setMineIconHeigu(context ,view ,index);
                break;
            case 3:
                setMineIconHuizhua(context ,view ,index);
                break;
            case 4:
                setMineIcon005(context ,view ,index);
                break;
            case 5:
                setMineIcon001(context ,view ,index);
                break;
            // Unknown flags use the flag-0 helper, matching the fallback used across the class.
            default:
                setMineIconMilu(context ,view ,index);
                break;
        }
    }

    /**
     * Flag-0 "mine" icons. Indexes 0 to 6 map, in order, to service, trumpet, rebates, account,
     * bill, message and game. Any other index falls back to service.
     */
    private static void setMineIconMilu(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_service"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_trumpet"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_rebates"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_account"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_bill"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_message"));
                break;
            case 6:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_game"));
                break;
            // For example, index 7 or -1 lands here and shows "ml_ic_mine_milu_service", the same
            // as index 0.
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_milu_service"));
                break;
        }
    }

    /**
     * Flag-1 "mine" icons with "ml_ic_mine_52wan_" names and the same seven-entry order. For
     * example, index 4 resolves "ml_ic_mine_52wan_bill".
     */
    private static void setMineIcon52wan(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_service"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_trumpet"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_rebates"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_account"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_bill"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_message"));
                break;
            case 6:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_game"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_52wan_service"));
                break;
        }
    }

    /**
     * Flag-2 "mine" icons with "ml_ic_mine_heigu_" names. For example, index 6 resolves
     * "ml_ic_mine_heigu_game"; out-of-range indexes show service.
     */
    private static void setMineIconHeigu(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_service"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_trumpet"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_rebates"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_account"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_bill"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_message"));
                break;
            case 6:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_game"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_heigu_service"));
                break;
        }
    }

    /**
     * Flag-3 "mine" icons with "ml_ic_mine_huizhua_" names. For example, index 2 resolves
     * "ml_ic_mine_huizhua_rebates".
     */
    private static void setMineIconHuizhua(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_service"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_trumpet"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_rebates"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_account"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_bill"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_message"));
                break;
            case 6:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_game"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_huizhua_service"));
                break;
        }
    }

    /**
     * Flag-4 "mine" icons with "ml_ic_mine_005_" names and the same index order. For example,
     * index 1 resolves "ml_ic_mine_005_trumpet".
     */
    private static void setMineIcon005(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_service"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_trumpet"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_rebates"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_account"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_bill"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_message"));
                break;
            case 6:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_game"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_005_service"));
                break;
        }
    }

    /**
     * Flag-5 "mine" icons with "ml_ic_mine_001_" names. For example, index 3 resolves
     * "ml_ic_mine_001_account"; any index outside 0 to 6 shows service.
     */
    private static void setMineIcon001(Context context, ImageView view, int index){
        switch (index) {
            case 0:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_service"));
                break;
            case 1:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_trumpet"));
                break;
            case 2:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_rebates"));
                break;
            case 3:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_account"));
                break;
            case 4:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_bill"));
                break;
            case 5:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_message"));
                break;
            case 6:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_game"));
                break;
            default:
                view.setImageResource(ResourceUtil.getMipapId(context, "ml_ic_mine_001_service"));
                break;
        }
    }
}
