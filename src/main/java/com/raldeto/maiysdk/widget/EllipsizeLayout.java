/*
 * A LinearLayout that, when horizontal with an exact width, caps the max width of one ellipsizing
 * TextView so that its row of children fits. The cap is set before the normal LinearLayout
 * measurement. In every other case it measures exactly like LinearLayout.
 */
package com.raldeto.maiysdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shrinks the single ellipsizing TextView so that all children fit into the exact width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (LinearLayout.HORIZONTAL == getOrientation()
                && MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) {
            TextView ellipsizeView = null;
            int childContentWidth = 0;
            boolean hasTooManyBadChildren = false;
            // The scan stops early at a second ellipsizing TextView or at a weighted child, since
            // either case disables the cap.
            for (int index = 0, count = getChildCount(); index < count && !hasTooManyBadChildren; ++index) {
                View child = getChildAt(index);
                if (child == null || child.getVisibility() == View.GONE) {
                    continue;
                }
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    if (textView.getEllipsize() != null) {
                        if (ellipsizeView == null) {
                            ellipsizeView = textView;
                            // Resets the cap to unbounded before measuring, so the previous pass's
                            // limit does not shrink the natural width used in the sum.
                            textView.setMaxWidth(Integer.MAX_VALUE);
                        } else {
                            hasTooManyBadChildren = true;
                        }
                    }
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Any positive weight disables the cap, because weights redistribute leftover
                // space after measurement.
                hasTooManyBadChildren |= lp.weight > 0;
                // widthUsed is 0, so each child is measured as if it had the full width to itself.
                // Their sum can then exceed the available width.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                childContentWidth += (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            boolean skipSettingMaxWidth = false;
            skipSettingMaxWidth |= hasTooManyBadChildren | (ellipsizeView == null || childContentWidth == 0);

            final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (!skipSettingMaxWidth && childContentWidth > maxWidth) {
                // Example: a width of 300, children totalling 360 and a text measured at 200 give
                // a cap of 140. Math.max keeps the cap at 0 when the overflow is larger than the
                // text.
                ellipsizeView.setMaxWidth(Math.max(0, ellipsizeView.getMeasuredWidth() - (childContentWidth - maxWidth)));
            }
        }
        // The normal measurement then runs with the cap in place, so the TextView ellipsizes
        // within it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
