/*
 * Stand-in for FrescoImageViewer (com.stfalcon.frescoimageviewer), which no registry here serves: a full-screen
 * pager of image URLs, loaded with Glide instead of Fresco, with an overlay view on top; only the members the app calls.
 */
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageViewer {

    private final Dialog dialog;

    private ImageViewer(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context, builder.hideStatusBar
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        FrameLayout root = new FrameLayout(context);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return builder.images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a plain ImageView, so this stub lacks the pinch-zoom and
                // swipe-to-dismiss that the library's viewer offers.
                ImageView image = new ImageView(context);
                Glide.with(context).load(String.valueOf(builder.images.get(position))).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(builder.startPosition);
        if (builder.backgroundColorRes != 0)
            root.setBackgroundColor(ContextCompat.getColor(context, builder.backgroundColorRes));
        root.addView(pager);
        if (builder.overlayView != null) root.addView(builder.overlayView);
        dialog.setContentView(root);
    }

    public void onDismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final List<?> images;
        private int backgroundColorRes;
        private int startPosition;
        private boolean hideStatusBar;
        private View overlayView;

        public Builder(Context context, List<?> images) {
            this.context = context;
            this.images = images;
        }

        public Builder setBackgroundColorRes(int color) {
            backgroundColorRes = color;
            return this;
        }

        public Builder setStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public Builder hideStatusBar(boolean hide) {
            hideStatusBar = hide;
            return this;
        }

        public Builder setOverlayView(View view) {
            overlayView = view;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.dialog.show();
            return viewer;
        }
    }
}
