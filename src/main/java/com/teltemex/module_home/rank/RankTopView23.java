/*
 * Builds a vertical, centred column in code. From top to bottom it holds a hidden rank text, a
 * 64dp avatar, the nickname, a 20dp noble badge and the amount text. Each setter writes one of
 * these children. rankView is protected and starts hidden, so a subclass can fill it and show it.
 */
package com.teltemex.module_home.rank;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;

/**
 * One leading entry of a ranking: avatar, nickname, noble badge and the amount line, laid out in
 * a centred column. The amount line takes the colour of the ranking (wealth or charm).
 */
public class RankTopView23 extends LinearLayout {
    protected final TextView rankView;
    private final ImageView avatarView;
    private final TextView nameView;
    private final ImageView nobleView;
    private final TextView contentView;

    public RankTopView23(Context context) {
        this(context, null);
    }

    public RankTopView23(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtil.dp2px(10);
        setPadding(padding, padding, padding, padding);
        // Children stack in the order they are added, so moving an addView call moves that child
        // within the column.
        rankView = addText(16);
        rankView.setVisibility(GONE);
        avatarView = new ImageView(context);
        avatarView.setBackgroundColor(Color.parseColor("#EEEAF6"));
        addView(avatarView, new LayoutParams(DensityUtil.dp2px(64), DensityUtil.dp2px(64)));
        nameView = addText(15);
        nobleView = new ImageView(context);
        addView(nobleView, new LayoutParams(DensityUtil.dp2px(20), DensityUtil.dp2px(20)));
        contentView = addText(13);
    }

    /**
     * Adds a white, wrap-content text at the given size in sp and returns it so the caller can
     * keep a reference.
     */
    private TextView addText(float sizeSp) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(sizeSp);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setImg(String url) {
        ImageLoader.getInstance().loadAvatar(avatarView, url);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * 0 wealth, 1 charm, 2 popularity (RankAc.TYPE_*).
     */
    public void setRankType(int rankType) {
        // Only TYPE_WEALTH gets the first colour. Charm, popularity and any other value share the
        // second.
        contentView.setTextColor(Color.parseColor(rankType == RankAc.TYPE_WEALTH ? "#FFD54F" : "#FF8AB4"));
    }

    /**
     * The badge shows only for a noble level above 0.
     */
    public void setNoble(int level) {
        nobleView.setImageLevel(level);
        nobleView.setVisibility(level > 0 ? VISIBLE : GONE);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
