/*
 * Bottom dialog for the local room audio settings; every change goes straight to the RoomManager
 * singleton. initView binds a four-column grid of voice types, vertical seek bars for recording
 * and background music volume, and checkboxes for remote mute and in-ear monitoring. The listeners
 * are attached first and the controls are filled in afterwards from RoomManager and AudioConfig,
 * so that seeding can fire the listeners and write the current values back. The recording bar is
 * enabled only while the user's own seat exists and is not muted.
 */
package com.teltemex.room.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.base_api.res_data.VoiceTypeBean;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.room.AudioConfig;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.room.R;
import com.teltemex.room.ui.adapter.VoiceTypeAdapter;
import com.teltemex.room.widget.VerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

public class VoiceSettingDialog extends BaseBottomDialog {

    private RecyclerView voiceList;

    private VoiceTypeAdapter voiceTypeAdapter;

    private VerticalSeekBar recordVolumeBar;
    private VerticalSeekBar bgmVolumeBar;

    private CheckBox voiceStCheck;
    private CheckBox earMonitorCheck;

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_voice_setting;
    }

    @Override
    public void initView(View view) {
        voiceTypeAdapter = new VoiceTypeAdapter();
        voiceList = view.findViewById(R.id.voice_rl);
        recordVolumeBar = view.findViewById(R.id.record_volume_seekbar);
        bgmVolumeBar = view.findViewById(R.id.bgm_volume_seekbar);
        voiceStCheck = view.findViewById(R.id.voice_st);
        earMonitorCheck = view.findViewById(R.id.ear_monitoring_st);
        // Four columns: the seven voice types fill one row of four and three cells of a second
        // row.
        voiceList.setLayoutManager(new GridLayoutManager(getContext(), 4,
                RecyclerView.VERTICAL, false));
        voiceList.setAdapter(voiceTypeAdapter);
        voiceTypeAdapter.setList(buildVoiceTypes());
        recordVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Recording volume is applied only while the user has a seat that is not muted;
                // otherwise the bar moves but nothing changes.
                if (RoomManager.getInstance().getSelfSeat() != null && !RoomManager.getInstance().getSelfSeat().isMute()) {
                    RoomManager.getInstance().setRecordVolume(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the finished drag to the applog tracker.
                com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
            }
        });
        bgmVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Music volume is applied on every change, including changes made by setProgress
                // during seeding.
                RoomManager.getInstance().setMusicVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
            }
        });
        voiceStCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked);
                // The checked state passes straight through as the remote-muted flag.
                RoomManager.getInstance().setRemoteMuted(isChecked);

            }
        });
        earMonitorCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked);
                RoomManager.getInstance().setInEarMonitor(isChecked);

            }
        });
        // Without a seat the bar keeps the enabled state from the layout; with a seat it is
        // enabled only while the seat is unmuted.
        if (RoomManager.getInstance().getSelfSeat() != null) {
            recordVolumeBar.setEnabled(!RoomManager.getInstance().getSelfSeat().isMute());

        }
        // Seeding runs after the listeners are set, so any setProgress or setChecked call that
        // changes a control's value sends that value to RoomManager again.
        bgmVolumeBar.setEnabled(AudioConfig.getInstance().isBgmEnabled());
        bgmVolumeBar.setProgress(RoomManager.getInstance().getMusicVolume());
        recordVolumeBar.setProgress(RoomManager.getInstance().getRecordVolume());
        voiceStCheck.setChecked(RoomManager.getInstance().isRemoteMuted);
        earMonitorCheck.setChecked(RoomManager.getInstance().inEarMonitor);
    }


    /**
     * Builds seven voice type entries, each created with false as its first argument.
     */
    private List<VoiceTypeBean> buildVoiceTypes() {
        List<VoiceTypeBean> beans = new ArrayList<>();
        beans.add(new VoiceTypeBean(false, ""));
        beans.add(new VoiceTypeBean(false, ""));
        beans.add(new VoiceTypeBean(false, ""));
        beans.add(new VoiceTypeBean(false, ""));
        beans.add(new VoiceTypeBean(false, ""));
        beans.add(new VoiceTypeBean(false, ""));
        beans.add(new VoiceTypeBean(false, ""));
        return beans;
    }

}
