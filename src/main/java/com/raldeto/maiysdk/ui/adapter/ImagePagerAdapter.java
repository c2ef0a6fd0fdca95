/*
 * Backs a ViewPager with one ImageView page per URL string. instantiateItem builds the page and
 * starts a Glide load that sets the image when ready. It then adds the view to the container and
 * returns the view itself as the page key. destroyItem removes that same object, and
 * isViewFromObject matches pages by identity. A tap passes the page position to the listener set
 * through setOnItemClickListener.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.raldeto.maiysdk.util.OnNoDoubleClickListener;

import java.util.List;

/**
 * Pager that loads each string in imageUrls through Glide. The list reference is kept as passed,
 * so the caller's later changes alter getCount.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> imageUrls;

    private ImagePagerAdapter.OnItemClickListener mOnItemClickListener = null;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setOnItemClickListener(ImagePagerAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the position of the tapped page.
         */
        void onItemClick(int p);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);

        // CENTER_INSIDE scales large images down to fit and never enlarges small ones; adjusted
        // bounds let the view take the drawable's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);

        // The target is not bound to the ImageView, so the image appears only when onResourceReady
        // runs; until the load finishes the page is empty.
        Glide.with(context)
                .asDrawable()
                .load(imageUrls.get(position))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // 直接设置 Drawable 到 ImageView 上
                        imageView.setImageDrawable(resource);
                    }
                });
        // PagerAdapter expects instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(imageView);
       
        imageView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // mOnItemClickListener starts as null, so setOnItemClickListener must be called
                // before any page is clicked.
                mOnItemClickListener.onItemClick(position);
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull
            Object object) {
        // The object is the ImageView that instantiateItem returned, so the cast holds.
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works here because the key object and the page view are the same instance.
        return view == object;
    }
}
