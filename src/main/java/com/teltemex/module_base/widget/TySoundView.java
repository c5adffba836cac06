/*
 * A compound view for one recorded sound clip: it inflates layout_view_sound and shows the
 * duration, an animated play-status icon and a delete button that starts hidden. Playback goes
 * through the AppPaths singleton. A tap on tv_content, or a call to playIfPathSet, reaches
 * startPlay. startPlay either stops the current playback or starts the clip at path and animates
 * the icon until the completion callback restores the idle frame. path holds whatever setPath last
 * stored and starts as null.
 */
package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_util.AppPaths;

public class TySoundView extends FrameLayout {
    private Context context;
    private String path;
    private TextView timeView;
    private ImageView statusIcon;
    AnimationDrawable animation;
    private ImageView deleteButton;

    public TySoundView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TySoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TySoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        // Passing attachToRoot true adds the layout's views under this FrameLayout, so the
        // findViewById calls below search that inflated content.
        LayoutInflater.from(context).inflate(R.layout.layout_view_sound,this,true);
        timeView = findViewById(R.id.tv_time);
        statusIcon = findViewById(R.id.iv_play_status);
        findViewById(R.id.tv_content).setOnClickListener(this::onContentClick);
        deleteButton = findViewById(R.id.iv_delate);
        deleteButton.setVisibility(GONE);
        statusIcon.setImageResource(R.drawable.nim_audio_animation_list_right_3);
    }

    private void onContentClick(View view) {
        startPlay(path);
    }

    public void setDeleteListner(View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        // The duration is shown with a quote mark appended, so 5 becomes "5“".
        timeView.setText(duration+"“");
    }

    public void hideDeleteButton() {
        deleteButton.setVisibility(GONE);
    }

    public void showDeleteButton() {
        deleteButton.setVisibility(VISIBLE);
    }

    public void playIfPathSet() {
        // TextUtils.isEmpty covers both null and "", so nothing plays before setPath is called.
        if (!TextUtils.isEmpty(path)) {
            startPlay(path);
        }
    }

    // Toggles playback: stops if already playing, otherwise starts playing the given path
    private void startPlay(String path) {
        // isPlaying is asked of the shared AppPaths instance, not of this view. A tap while
        // anything it plays is running only stops that playback and resets this icon; a second tap
        // is needed to start this clip.
        if(AppPaths.getInstance().isPlaying()){
            statusIcon.setImageResource(R.drawable.nim_audio_animation_list_right_3);
            AppPaths.getInstance().stop();
            return;
        }

        statusIcon.setImageResource(R.drawable.anim_sound_view_play);
        // The cast holds only while anim_sound_view_play is an animation-list drawable. The
        // reference is kept in the animation field.
        animation = (AnimationDrawable)statusIcon.getDrawable();
        animation.start();
        // onPlayStopped runs when AppPaths reports the end. It swaps in the static frame, which
        // also ends the visible animation; the Boolean it receives is not read.
        AppPaths.getInstance().play(path,this::onPlayStopped);

    }

    private void onPlayStopped(Boolean aBoolean) {
        showIdleIcon();

    }

    public void showIdleIcon() {
        statusIcon.setImageResource(R.drawable.nim_audio_animation_list_right_3);

    }

    public void stopPlayback(){
        // This stops playback through the shared instance without touching the icon; showIdleIcon
        // resets the icon separately.
        AppPaths.getInstance().stop();
    }
}
