/*
 * Glide bitmap transformation that redraws an image with its own radius on each corner. transform
 * paints the source through a clamped BitmapShader onto an ARGB_8888 bitmap of the source's size,
 * reused from Glide's pool when possible, by filling a path built from the four radii.
 * updateDiskCacheKey folds the same radii into the cache key, so different corner settings get
 * separate cache entries.
 */
package com.raldeto.maiysdk.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Radii are in pixels of the source bitmap; a radius of 0 leaves that corner square.
     */
    private final float topLeftRadius;
    private final float topRightRadius;
    private final float bottomLeftRadius;
    private final float bottomRightRadius;

    public RoundedCornersTransformation(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the result always has the source's own size.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // When the pool returns no bitmap to reuse, a new one is created instead.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps source pixels one to one onto the canvas, so whatever shape is filled
        // shows the image beneath it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // 先绘制整个圆角矩形，每个角用各自的半径
        RectF rect = new RectF(0, 0, width, height);
        Path path = new Path();
        // Android reads the radii as x,y pairs clockwise from top-left, so bottom-right comes
        // before bottom-left here although the constructor takes them in the other order.
        path.addRoundRect(rect, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // 绘制四个角的圆角矩形
        if (topLeftRadius > 0) {
            // For a radius r each of these draws is a 2r by 2r square with corner radius r, that
            // is a full circle; with r = 8 it is centred at (8, 8), inside the corner the path
            // already filled.
            RectF topLeftRect = new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2);
            canvas.drawRoundRect(topLeftRect, topLeftRadius, topLeftRadius, paint);
        }

        if (topRightRadius > 0) {
            RectF topRightRect = new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2);
            canvas.drawRoundRect(topRightRect, topRightRadius, topRightRadius, paint);
        }

        if (bottomLeftRadius > 0) {
            RectF bottomLeftRect = new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height);
            canvas.drawRoundRect(bottomLeftRect, bottomLeftRadius, bottomLeftRadius, paint);
        }

        if (bottomRightRadius > 0) {
            RectF bottomRightRect = new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height);
            canvas.drawRoundRect(bottomRightRect, bottomRightRadius, bottomRightRadius, paint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Radii 8, 8, 0, 0 give the key text "RoundedCornersTransformation8.08.00.00.0", turned
        // into bytes with the platform default charset.
        messageDigest.update(("RoundedCornersTransformation" + topLeftRadius + topRightRadius + bottomLeftRadius + bottomRightRadius).getBytes());
    }
}
