package com.raldeto.maiysdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.raldeto.maiysdk.widget.RoundedCornersTransformation;

/**
 * Pictures by URL (Glide), with rounded corners; the placeholder picture also stands in when
 * loading fails.
 */
public class ImageLoaderUtils {

    /**
     * The same drawable shows while loading and after a failed load.
     */
    private static RequestBuilder<Drawable> load(Context context, String url, int placeholder) {
        Drawable drawable = context.getResources().getDrawable(placeholder);
        return Glide.with(context).load(url).placeholder(drawable).error(drawable);
    }

    /**
     * Builds equal radii for all four corners, converted from dip. For example, 6 dip at density 3
     * is an 18 px radius.
     */
    private static RoundedCornersTransformation corners(Context context, int dip) {
        float radius = DisplayUtil.dip2px(context, dip);
        return new RoundedCornersTransformation(radius, radius, radius, radius);
    }

    /** Cropped to the view, small rounded corners. */
    public static void displayRound(Context context, ImageView imageView, String url, int placeholder) {
        // CenterCrop runs before the corners so the rounding lands on the cropped edges. In the
        // other order, the crop would cut the rounded corners away.
        load(context, url, placeholder).transform(new CenterCrop(), corners(context, 6)).into(imageView);
    }

    /** Like displayRound, with no placeholder. */
    public static void displayRounds(Context context, ImageView imageView, String url) {
        // With no placeholder or error drawable, nothing stands in while loading or after a
        // failure.
        Glide.with(context).load(url).transform(new CenterCrop(), corners(context, 6)).into(imageView);
    }

    /** The whole picture, not cropped, small rounded corners. */
    public static void displayRoundNoCrop(Context context, ImageView imageView, String url, int placeholder) {
        // Without CenterCrop, the corners round the whole picture as loaded.
        load(context, url, placeholder).transform(corners(context, 6)).into(imageView);
    }

    /** Cropped to the view, large rounded corners. */
    public static void displayCorners(Context context, ImageView imageView, String url, int placeholder) {
        load(context, url, placeholder).transform(new CenterCrop(), corners(context, 12)).into(imageView);
    }
}
