/*
 * Checks two helper widgets. EllipsizeLayout, measured at an exact width, narrows its ellipsizing
 * text view so that its other children keep their own width. RoundedCornersTransformation clears
 * pixels only within each corner's own radius. Corners with radius 0 stay square, and the rest of
 * the bitmap is untouched.
 */
package com.raldeto.maiysdk.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HelperWidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void ellipsizeLayoutShrinksItsEllipsizingTextSoTheRowFits() {
        EllipsizeLayout row = new EllipsizeLayout(activity);
        TextView name = new TextView(activity);
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setText("A very long player name that cannot fit beside its badge");
        row.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View badge = new View(activity);
        row.addView(badge, new LinearLayout.LayoutParams(30, 20));

        // The row is 50 px across, so the badge keeps its fixed 30 and the name gets what is left,
        // 50 − 30 = 20, though its text wants far more.
        row.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));

        assertEquals(20, name.getMeasuredWidth());
        assertEquals(30, badge.getMeasuredWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedCornersClearEachCornerByItsOwnRadiusAndKeepTheMiddle() {
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // With these radii, the first and third, 10 each, turn out to round the two left corners;
        // the zero radii leave the right ones square.
        Resource<Bitmap> rounded = new RoundedCornersTransformation(10, 0, 10, 0)
                .transform(activity, BitmapResource.obtain(source, Glide.get(activity).getBitmapPool()), 40, 40);

        Bitmap result = rounded.get();
        // The top-left and bottom-left corner pixels are fully transparent.
        assertEquals(0, Color.alpha(result.getPixel(0, 0)));
        assertEquals(0, Color.alpha(result.getPixel(0, 39)));
        // The right corners, with radius 0, keep the source red.
        assertEquals(Color.RED, result.getPixel(39, 0));
        assertEquals(Color.RED, result.getPixel(39, 39));
        assertEquals(Color.RED, result.getPixel(20, 20));
        // A top-edge pixel 20 px from the left lies outside the 10 px rounding, so it keeps its
        // colour.
        assertEquals(Color.RED, result.getPixel(20, 0));
    }
}
