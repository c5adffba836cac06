/*
 * Shows the room's music list in a bottom sheet and lets the user play, pause, skip, set the music
 * volume and cycle the repeat mode, keeping each row's playing flag in step with the shared
 * AudioConfig player. Pages come from the room music API: page 1 replaces both the adapter list
 * and AudioConfig's list, later pages append to both, and pageNumber holds the next page to ask
 * for. Player callbacks rebuild the adapter list from AudioConfig's own list, so the two must hold
 * the same items for the highlighted row to be right. The repeat mode is stored in shared
 * preferences as 0, 1 or 2, and the button icon is read from it.
 */
package com.teltemex.room;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.MusicBean;
import com.teltemex.module_base.base_api.res_data.MusicItemBean;
import com.teltemex.module_base.base_dialog.BaseBottomDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.LocalMusicLoader;
import com.teltemex.module_base.base_util.SharedPrefsUtils;
import com.teltemex.module_base.room.AudioConfig;
import com.teltemex.module_base.room.MusicPlayerListener;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.util.NetLogger;
import com.teltemex.module_network.request.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Bottom dialog for the room's music list. It registers itself as the AudioConfig player listener
 * in initView and releases AudioConfig in onDestroy.
 */
public class MusicDialog extends BaseBottomDialog implements MusicPlayerListener, OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private MusicItemAdapter musicAdapter;
    private TextView titleView;
    private ImageView playButton;
    private ImageView nextButton;
    private ImageView previousButton;
    private ImageView repeatModeButton;
    private SeekBar bgmVolumeSeekBar;
    /**
     * Next page for onLoadMore to request. It is reset to 1 when a first page arrives and goes up
     * by one after each successful load, so after the first load it is 2, and after loading page 2
     * it is 3.
     */
    private int pageNumber = 1;
    /**
     * Last track reported by onMusicPlay or onMusicChanged. The play button does nothing while it
     * is null, so play cannot start from the button before one of those callbacks has run.
     */
    private MusicItemBean currentMusic;

    @Override
    public void onMusicPlay(MusicItemBean musicItemBean) {
        currentMusic = musicItemBean;
        titleView.setText(musicItemBean.getName());
        playButton.setSelected(true);
        List<MusicItemBean> musicList = new ArrayList<>();
        for (MusicItemBean bean : AudioConfig.getInstance().getMusicList()) {
            bean.setPlaying(false);
            if (bean.getId() == musicItemBean.getId()) {
                bean.setPlaying(true);
            }
            musicList.add(bean);
        }
        musicAdapter.setList(musicList);
    }

    @Override
    public void onPlaybackStopped() {
        playButton.setSelected(false);
        List<MusicItemBean> musicList = new ArrayList<>();
        for (MusicItemBean bean : AudioConfig.getInstance().getMusicList()) {
            bean.setPlaying(false);
            musicList.add(bean);
        }
        musicAdapter.setList(musicList);
    }

    @Override
    public void onMusicItemUpdate(MusicItemBean musicItemBean) {

    }

    @Override
    public void onProgressUpdate(int duration) {

    }

    @Override
    public void onPlayerIdle() {

    }

    @Override
    public void onMusicChanged(MusicItemBean musicItemBean) {
        currentMusic = musicItemBean;
        titleView.setText(musicItemBean.getName());
        List<MusicItemBean> musicList = new ArrayList<>();
        for (MusicItemBean bean : AudioConfig.getInstance().getMusicList()) {
            bean.setPlaying(false);
            if (bean.getId() == musicItemBean.getId()) {
                if (AudioConfig.getInstance().isPlaying()) {
                    bean.setPlaying(true);
                    playButton.setSelected(true);
                } else {
                    bean.setPlaying(false);
                    playButton.setSelected(false);
                }
            }
            musicList.add(bean);
        }
        musicAdapter.setList(musicList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_ac_music;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        playButton = view.findViewById(R.id.ivPlay);
        bgmVolumeSeekBar = view.findViewById(R.id.bgm_volume_seekbar);
        nextButton = view.findViewById(R.id.iv_next);
        previousButton = view.findViewById(R.id.iv_pre);
        repeatModeButton = view.findViewById(R.id.repeat_mode_btn);
        titleView = view.findViewById(R.id.tvName);
        AudioConfig.getInstance().setListener(this);
        musicAdapter = new MusicItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(musicAdapter);
        // this implements both refresh and load-more listeners, so the casts pick the overload
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        musicAdapter.setListener(new MusicItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MusicItemBean musicItemBean) {
                // Only asks AudioConfig to play the item. The row highlight changes later, when
                // AudioConfig calls onMusicPlay.
                AudioConfig.getInstance().play(musicItemBean);
            }
        });
        initRefreshLayout(smartRefreshLayout);
        // The first page also replaces AudioConfig's list in onSuccess, so list order and the
        // play-next order start out the same.
        loadMusicList(1);

        bgmVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //音乐音量
                RoomManager.getInstance().setMusicVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Tracker.onStopTrackingTouch(seekBar);
            }

        });
        // Runs after the listener is attached, so seeding the bar with the current volume also
        // passes that same value back through setMusicVolume.
        bgmVolumeSeekBar.setProgress(RoomManager.getInstance().getMusicVolume());
        //是否播放中
        if (AudioConfig.getInstance().isPlaying()) {
            playButton.setSelected(true);
        } else {
            playButton.setSelected(false);
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (currentMusic == null)
                    return;
                // Pauses when playing, otherwise plays currentMusic again. The button's selected
                // state is changed only by the player callbacks, not here.
                if (AudioConfig.getInstance().isPlaying()) {
                    AudioConfig.getInstance().pause();
                } else {
                    AudioConfig.getInstance().play(currentMusic);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AudioConfig.getInstance().playNext();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AudioConfig.getInstance().playPrevious();
            }
        });

        // Sets the icon from the stored mode before any tap, so the dialog opens showing the saved
        // mode.
        refreshRepeatIcon();
        repeatModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                toggleRepeatMode();
            }
        });
    }


    /**
     * The parameter shadows the pageNumber field. Inside onSuccess the bare name is the requested
     * page, while MusicDialog.this.pageNumber is the counter.
     */
    private void loadMusicList(int pageNumber) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", pageNumber);
        ApiProvider.roomApi().getRoomMusic(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<MusicBean>>() {
            @Override
            public boolean showErrorMsg() {
                // Returns false, and onFail shows the message itself as a toast.
                return false;
            }

            @Override
            public void onSuccess(ApiResponse<MusicBean> response) {
                // For example, a refresh requests page 1: the counter is set to 1 and then raised
                // to 2. A later load more requests page 2, appends it, and the counter becomes 3.
                // A failed request leaves the counter unchanged, so the next load more asks for
                // the same page again.
                if (pageNumber == 1) {
                    MusicDialog.this.pageNumber = 1;
                    musicAdapter.setList(response.getData().getList());
                    AudioConfig.getInstance().setMusicList(response.getData().getList());
                } else {
                    musicAdapter.addData((Collection) response.getData().getList());
                    AudioConfig.getInstance().addMusicList(response.getData().getList());
                }
                MusicDialog.this.pageNumber = MusicDialog.this.pageNumber + 1;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(getContext(), msg);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioConfig.getInstance().release();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page the counter points at. The counter only moves on success.
        loadMusicList(this.pageNumber);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1, which replaces the lists instead of appending to
        // them.
        loadMusicList(1);
    }

    /**
     * Cycles the stored mode 0 to 1, 1 to 2 and 2 to 0, and shows the icon for the new mode
     * (random for 1, once for 2, all for 0). The mode is read once before the write, so only one
     * of the three checks matches per tap. A missing key reads as 0, so the first tap stores 1.
     */
    private void toggleRepeatMode() {
        //更改播放模式
        int mode = (Integer) SharedPrefsUtils.getValue(BaseApplication.getInstance().getApplicationContext(),
                "config_music_repeat_mode", 0);

        NetLogger.log("changeMode " + mode);
        if (mode == 0) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_random);
            SharedPrefsUtils.putValue(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 1);
        }
        if (mode == 1) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_once);
            SharedPrefsUtils.putValue(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 2);
        }
        if (mode == 2) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_all);
            SharedPrefsUtils.putValue(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 0);
        }
    }

    /**
     * Uses the same mode-to-icon mapping as toggleRepeatMode, but for the stored mode itself. A
     * stored value outside 0 to 2 leaves the layout's default icon.
     */
    private void refreshRepeatIcon() {
        int mode = (Integer) SharedPrefsUtils.getValue(BaseApplication.getInstance().getApplicationContext(),
                "config_music_repeat_mode", 0);
        NetLogger.log("changeMode " + mode);
        if (mode == 1) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_random);
        }
        if (mode == 2) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_once);
        }
        if (mode == 0) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_all);
        }
    }

    /**
     * Replaces both the adapter list and AudioConfig's list with the tracks LocalMusicLoader
     * returns, and resets the page counter to 1.
     */
    private void loadLocalMusic() {
        showLoading();
        LocalMusicLoader.load(getContext(), list -> {
            hideLoading();
            musicAdapter.setList(list);
            AudioConfig.getInstance().setMusicList(list);
            this.pageNumber = 1;
        });

    }


}
