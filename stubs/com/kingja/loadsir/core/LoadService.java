// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): wraps the target view in a FrameLayout where a status page replaces (or covers) the content until showSuccess() brings the content back.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts a new FrameLayout where the target was, with its index and layout params, and adds each
 * status page over the target, which turns INVISIBLE unless that page's getSuccessVisible() is
 * true.
 */
public class LoadService {

    private final FrameLayout loadLayout;
    private final View successView;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Callback current;

    LoadService(View target, List<Callback> prototypes, Callback.OnReloadListener onReloadListener) {
        Context context = target.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(loadLayout, index, lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        successView = target;
        for (Callback prototype : prototypes) {
            Callback callback;
            try {
                // Each service makes fresh callbacks through the no-argument constructor, so state
                // set on the registered prototypes is not carried over.
                callback = prototype.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(prototype.getClass() + " needs a public no-argument constructor", e);
            }
            callback.setCallback(context, onReloadListener);
            callbacks.put(callback.getClass(), callback);
        }
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass + " was not added to LoadSir");
        }
        if (callback == current) {
            return;
        }
        hideCurrent();
        View view = callback.getRootView();
        loadLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        successView.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        current = callback;
        callback.onAttach(loadLayout.getContext(), view);
    }

    public View getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        hideCurrent();
        successView.setVisibility(View.VISIBLE);
    }

    private void hideCurrent() {
        if (current != null) {
            loadLayout.removeView(current.getRootView());
            current.onDetach();
            current = null;
        }
    }
}
