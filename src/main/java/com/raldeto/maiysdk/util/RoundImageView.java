/*
 * Clips every onDraw pass to a rounded rectangle covering the whole view, with a 6 dip radius that
 * subclasses may override.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners.
 */
public class RoundImageView extends ImageView {
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The corners' radius in pixels. */
    protected float getRadius() {
        return DisplayUtil.dip2px(getContext(), 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so the clip follows size changes, reusing one Path instead of
        // allocating per frame.
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), getRadius(), getRadius(), Path.Direction.CW);
        // The clip must be set before super.onDraw, or the image would be drawn with square
        // corners.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
