/*
 * Connects the ten view fields of SearchAc to views in its layout and releases them later. The
 * one-argument constructor searches under the activity window's decor view, and the two-argument
 * one takes any root view. Each lookup throws with the field's name in the message if the view is
 * missing or of the wrong type. unbind nulls every field and throws if called a second time.
 */
package com.teltemex.module_home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_home.R;

public class SearchAc_ViewBinding implements Unbinder {
  private SearchAc target;

  public SearchAc_ViewBinding(SearchAc target) {
    // The activity's content view must already be set, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAc_ViewBinding(SearchAc target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rvSearchUser = Utils.findRequiredViewAsType(source, R.id.rvSearchUser, "field 'rvSearchUser'", RecyclerView.class);
    target.rvSearchRoom = Utils.findRequiredViewAsType(source, R.id.rvSearchRoom, "field 'rvSearchRoom'", RecyclerView.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
    target.ivDeleteHistory = Utils.findRequiredViewAsType(source, R.id.ivDeleteHistory, "field 'ivDeleteHistory'", ImageView.class);
    target.clSearchRoom = Utils.findRequiredViewAsType(source, R.id.clSearchRoom, "field 'clSearchRoom'", ConstraintLayout.class);
    target.clSearchUser = Utils.findRequiredViewAsType(source, R.id.clSearchUser, "field 'clSearchUser'", ConstraintLayout.class);
    target.clSearchHistory = Utils.findRequiredViewAsType(source, R.id.clSearchHistory, "field 'clSearchHistory'", ConstraintLayout.class);
    target.llSearchEmpty = Utils.findRequiredViewAsType(source, R.id.llSearchEmpty, "field 'llSearchEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchAc target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.etContent = null;
    target.rvSearchUser = null;
    target.rvSearchRoom = null;
    target.rvSearchHistory = null;
    target.ivDeleteHistory = null;
    target.clSearchRoom = null;
    target.clSearchUser = null;
    target.clSearchHistory = null;
    target.llSearchEmpty = null;
  }
}
