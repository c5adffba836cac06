// Stand-in for EnFloatingView (com.imuxuan:floatingview, not served): one floating view, inflated from a layout and shown in the content FrameLayout of the activity it is attached to.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One shared instance keeps the view across activities: add() inflates the customView layout once,
 * attach() moves it into an activity's content frame, detach() takes it out, and remove() drops it
 * so the next add() rebuilds it. listener() reaches only a view that already exists, so it must
 * follow add().
 */
public class FloatingView {

    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingMagnetView view;
    private FrameLayout container;
    private int layoutId;
    private ViewGroup.LayoutParams layoutParams;

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView customView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        layoutParams = params;
        if (view != null) {
            view.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView add() {
        if (view == null) {
            Context context = container != null ? container.getContext() : currentApplication();
            view = new FloatingMagnetView(context);
            LayoutInflater.from(context).inflate(layoutId, view, true);
            view.setLayoutParams(layoutParams != null ? layoutParams : new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (container != null && view.getParent() == null) {
            container.addView(view);
        }
        return this;
    }

    public FloatingView remove() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView listener(MagnetViewListener listener) {
        if (view != null) {
            view.setMagnetViewListener(listener);
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (root == null || root == container) {
            return this;
        }
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container = root;
        if (view != null) {
            container.addView(view);
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (root != null && root == container) {
            if (view != null && view.getParent() == root) {
                root.removeView(view);
            }
            container = null;
        }
        return this;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to build the floating view with", e);
        }
    }
}
