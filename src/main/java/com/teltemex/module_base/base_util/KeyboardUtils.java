/*
 * Shows and hides the soft keyboard through the system InputMethodManager; showing needs a view
 * that can take focus, while hiding works from any view's window token or from the activity's
 * focused view.
 */
package com.teltemex.module_base.base_util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void showSoftInput(View view) {
        // The view takes focus first, since the input method serves the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard of the view's window, or of the activity's focused view when the view is
     * gone.
     */
    public static void hideSoftInput(View view, Activity activity) {
        View target = view != null ? view : activity.getCurrentFocus();
        // With no view and no focused view in the activity there is nothing to hide, so the call
        // returns quietly; the activity must not be null when the view is.
        if (target == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
