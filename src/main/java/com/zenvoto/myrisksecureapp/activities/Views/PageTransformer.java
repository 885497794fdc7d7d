package com.zenvoto.myrisksecureapp.activities.Views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Fades and slightly shrinks pages as they leave the centre of the pager. */
public class PageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            float scale = Math.max(MIN_SCALE, 1f - Math.abs(position));
            page.setAlpha(1f - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
