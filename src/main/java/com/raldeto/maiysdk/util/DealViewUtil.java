package com.raldeto.maiysdk.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Lays out the landscape panel for its side (right = true): the panel ll against that edge of the
 * screen, the switch arrow on its inner edge, and the guide tip in the free part of the screen.
 * All three sit in the RelativeLayout rl of ml_activity_main.
 */
public class DealViewUtil {

    public static void setView(Activity activity, LinearLayout ll, boolean right) {
        align(ll, right ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT,
                right ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT, 0);
    }

    public static void setViewArrow(Activity activity, LinearLayout ll, ImageView arrow, boolean right) {
        // The arrow is placed beside ll by its id, so ll needs an id.
        align(arrow, right ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF,
                right ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF, ll.getId());
    }

    public static void setTipsView(Activity activity, ImageView tips, boolean right) {
        align(tips, right ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT,
                right ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT, 0);
    }

    /**
     * The opposite rule is removed first because the view may still hold it from the other side.
     * Holding both parent-edge rules would stretch the view across the parent.
     */
    private static void align(View view, int rule, int oppositeRule, int anchor) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.removeRule(oppositeRule);
        // An anchor of 0 means a rule against the parent. Any other value is the id of a sibling.
        if (anchor == 0) {
            params.addRule(rule);
        } else {
            params.addRule(rule, anchor);
        }
        view.setLayoutParams(params);
    }
}
