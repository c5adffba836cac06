// Stand-in for Agora RTC 3.x (io.agora.rtc:full-sdk:3.4.0, served but needs its native engine and the RTC cloud): a silent engine that keeps channel, role, mutes, volumes and mixing state and reports join, leave and mixing finished to the handler on the main thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class RtcEngine {

    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static RtcEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;

    private int channelProfile;
    private int audioProfile;
    private int audioScenario;
    private String channelId;
    private int uid;
    private long joinedAt;
    private int clientRole = 2;
    private boolean localAudioEnabled = true;
    private boolean allRemoteAudioMuted;
    private int volumeIndicationInterval;
    private int recordingVolume = 100;
    private String mixingFile;
    private boolean mixingPaused;
    private int mixingVolume = 100;
    private boolean inEarMonitoring;
    private int inEarMonitoringVolume = 100;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelId != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        channelId = channelName;
        uid = optionalUid;
        joinedAt = SystemClock.elapsedRealtime();
        final String channel = channelName;
        final int joinedUid = optionalUid;
        // The join is reported with the uid exactly as passed, so 0 stays 0, while the real engine
        // assigns its own uid when 0 is passed; no remote user, speaker or stats callback is ever
        // sent here.
        mainHandler.post(() -> handler.onJoinChannelSuccess(channel, joinedUid, 0));
        return 0;
    }

    public int leaveChannel() {
        if (channelId == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        channelId = null;
        mainHandler.post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    /**
     * Only the interval is kept and no volume report ever follows, unlike the real engine, which
     * calls onAudioVolumeIndication at that interval when it is above zero.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingFile = filePath;
        mixingPaused = false;
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingFile != null) {
            mixingPaused = true;
        }
        return 0;
    }

    public int resumeAudioMixing() {
        mixingPaused = false;
        return 0;
    }

    public int stopAudioMixing() {
        if (mixingFile != null) {
            mixingFile = null;
            mixingPaused = false;
            mainHandler.post(handler::onAudioMixingFinished);
        }
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        inEarMonitoring = enabled;
        return 0;
    }

    public int setInEarMonitoringVolume(int volume) {
        inEarMonitoringVolume = volume;
        return 0;
    }
}
