/*
 * Extends the NIM Huawei push service and overrides its callbacks so that each event is only
 * logged through ALog. New tokens are logged in full, and send errors log the message id with the
 * exception. None of the overrides calls the parent implementation.
 */
package com.teltemex.voice.live;

import com.huawei.hms.push.RemoteMessage;
import com.netease.yunxin.kit.alog.ALog;

public class HWPushMessageService extends com.netease.nimlib.sdk.mixpush.HWPushMessageService {

    private static final String TAG = "HWPushMessageService";

    @Override
    public void onNewToken(String token) {
        ALog.i(TAG, " onNewToken, token=" + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        ALog.i(TAG, " onMessageReceived");
    }

    @Override
    public void onMessageSent(String msgId) {
        ALog.i(TAG, " onMessageSent");
    }

    @Override
    public void onDeletedMessages() {
        ALog.i(TAG, " onDeletedMessages");
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        ALog.e(TAG, " onSendError, " + msgId, exception);
    }
}
