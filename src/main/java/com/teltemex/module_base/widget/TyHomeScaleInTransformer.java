/*
 * Page transformer for a ViewPager2 that shrinks pages away from the current slot and pulls them
 * toward it, so neighbouring pages peek in at a reduced size. transformPage finds the owning
 * ViewPager2 through getViewPager. It then uses the pager's padding to shift position, so that the
 * page lined up with the left padding counts as the centre.
 */
package com.teltemex.module_base.widget;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.transformer.BasePageTransformer;

public class TyHomeScaleInTransformer extends BasePageTransformer {
    private static final float DEFAULT_SCALE = 0.85f;

    private float scale = DEFAULT_SCALE;

    public TyHomeScaleInTransformer() {

    }

    public TyHomeScaleInTransformer(float scale) {
        this.scale = scale;
    }

    @Override
    public void transformPage(View page, float position) {
        ViewPager2 viewPager = getViewPager(page);
        float pageWidth = viewPager.getMeasuredWidth() -
                viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        float paddingLeft = viewPager.getPaddingLeft();
        // Example: a measured width of 1080 with paddings of 60 and 60 gives a pageWidth of 960,
        // so position 0.0625 maps to transformPos 0.
        float transformPos = position - (paddingLeft / pageWidth);

        float pageWidth2 = page.getWidth();
        // Placing the pivot at the bottom centre keeps the bottom edge in place while the page
        // scales.
        page.setPivotX(pageWidth2 / 2f);
        page.setPivotY(page.getHeight());

        // With scale 0.85 and a 900px page this is 67.5px: how far a shrunk page is shifted toward
        // the centre.
        float maxTranslateOffsetX = pageWidth2 * (1 - scale) / 2;
        // [-Infinity,-1]
        if (transformPos <= -1) {
            page.setTranslationX(maxTranslateOffsetX);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (transformPos <= 1) {
            // (-1,1]
            float scaleFactor = (1 - scale) * Math.abs(1 - Math.abs(transformPos));
            float translateValue = transformPos * -maxTranslateOffsetX;
            if (transformPos <= -0.5D) {
                page.setTranslationX(translateValue + Math.abs(Math.abs(transformPos) - 0.5f) / 0.5f);
            } else if (transformPos <= 0.0f) {
                page.setTranslationX(translateValue);
            } else if (transformPos >= 0.5D) {
                page.setTranslationX(translateValue - Math.abs(transformPos - 0.5f) / 0.5f);
            } else {
                page.setTranslationX(translateValue);
            }
            page.setScaleX(scale + scaleFactor);
            page.setScaleY(scale + scaleFactor);
        } else {
            // (1,+Infinity]
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationX(-maxTranslateOffsetX);
        }
    }

    private ViewPager2 getViewPager(View page) {
        ViewParent parent = page.getParent();
        ViewParent parent1 = parent.getParent();
        // ViewPager2 holds its pages in an internal RecyclerView, so a page's grandparent is the
        // pager itself. Any other hierarchy throws.
        if (parent instanceof RecyclerView && parent1 instanceof ViewPager2) {
            return (ViewPager2) parent1;
        } else {
            throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
        }
    }
}
