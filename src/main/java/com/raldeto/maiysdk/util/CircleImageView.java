/*
 * Makes a RoundImageView fully circular by giving it a radius of half its shorter side.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView drawn as a circle.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getRadius() {
        // A 120 by 80 view gets a radius of 40.
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
