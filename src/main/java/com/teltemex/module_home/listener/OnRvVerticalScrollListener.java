/*
 * Slides a view up when the attached RecyclerView has been scrolled down by more than 20 pixels,
 * and slides it back when it is scrolled up by more than 20 pixels while hidden. onScrolled only
 * adds up scrolling in the direction that would flip the current state, and it resets the total on
 * each flip.
 */
package com.teltemex.module_home.listener;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class OnRvVerticalScrollListener extends RecyclerView.OnScrollListener{
    private static final int SCROLL_THRESHOLD = 20;
    private View target;

    private int scrollOffset = 0;

    private boolean visible = true;

    public OnRvVerticalScrollListener(View view){
        target = view;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The threshold is checked before this callback's dy is added, so the flip happens on the
        // callback after the total crosses it. Example: while visible, dy 15 then 10 gives 25, and
        // the next scroll event hides the view.
        if(scrollOffset > SCROLL_THRESHOLD && visible){
            hide();
            visible = false;
            scrollOffset = 0;
        }else if(scrollOffset < -SCROLL_THRESHOLD && !visible){
            show();
            visible = true;
            scrollOffset = 0 ;
        }
        if((visible && dy > 0) || (!visible && dy < 0)){
            scrollOffset += dy;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    protected void hide() {
        android.util.DisplayMetrics mDisplayMetrics = target.getContext().getResources().getDisplayMetrics();
        float density = mDisplayMetrics.density;
        int width = mDisplayMetrics.widthPixels;
        int height = mDisplayMetrics.heightPixels;

        target.animate().translationY(-height).setDuration(800)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
    }


    protected void show() {
        target.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(800).start();
    }
}
