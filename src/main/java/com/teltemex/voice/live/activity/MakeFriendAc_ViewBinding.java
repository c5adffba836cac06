/*
 * Binds the nine annotated view fields of MakeFriendAc from its layout and releases them. The
 * constructor looks each id up under a root view, checks its type and assigns the package-private
 * field; unbind sets the same fields back to null.
 */
package com.teltemex.voice.live.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltemex.module_base.widget.SexAndAgeView;
import com.teltemex.voice.live.R;

public class MakeFriendAc_ViewBinding implements Unbinder {
    private MakeFriendAc target;
    public MakeFriendAc_ViewBinding(MakeFriendAc target) {
        // Uses the window's decor view as the lookup root, so the layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public MakeFriendAc_ViewBinding(MakeFriendAc target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or its view has another type, so a
        // layout lacking any of these ids fails at bind time rather than at first use.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.wordEt = Utils.findRequiredViewAsType(source, R.id.wordEt, "field 'wordEt'", EditText.class);
        target.cbQtt = Utils.findRequiredViewAsType(source, R.id.cbQtt, "", CheckBox.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.sexAndAge = Utils.findRequiredViewAsType(source, R.id.sexAndAge, "field 'sexAndAge'", SexAndAgeView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvHeadLinePrice = Utils.findRequiredViewAsType(source, R.id.tvHeadLinePrice, "field 'tvHeadLinePrice'", TextView.class);
        target.clHeadLine = Utils.findRequiredViewAsType(source, R.id.clHeadLine, "field 'clHeadLine'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MakeFriendAc target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the nulling.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.wordEt = null;
        target.cbQtt = null;
        target.ivAvatar = null;
        target.tvNickName = null;
        target.sexAndAge = null;
        target.tvContent = null;
        target.tvHeadLinePrice = null;
        target.clHeadLine = null;
    }
}
