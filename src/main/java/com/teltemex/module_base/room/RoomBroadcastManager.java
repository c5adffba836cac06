package com.teltemex.module_base.room;

import android.os.Handler;
import android.os.Looper;

import com.teltemex.module_base.base_api.res_data.ReminderItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the IM's unread message count to its listeners (the messages tab badge, the room's reminder
 * dot): once after a listener is added, then whenever the recent conversations change. The IM is
 * observed while there are listeners.
 */
public class RoomBroadcastManager {
    private static RoomBroadcastManager instance;

    private final List<RoomBroadcastListener> listeners = new ArrayList<>();
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            for (RoomBroadcastListener listener : new ArrayList<>(listeners)) {
                listener.onReminderChanged(unreadReminder());
            }
        }
    };

    public static synchronized RoomBroadcastManager getInstance() {
        if (instance == null) {
            instance = new RoomBroadcastManager();
        }
        return instance;
    }

    public void addListener(RoomBroadcastListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        if (listeners.isEmpty()) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        }
        listeners.add(listener);
        // after the caller's own setup, as a change would come
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onReminderChanged(unreadReminder());
            }
        });
    }

    public void removeListener(RoomBroadcastListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        }
    }

    private static ReminderItem unreadReminder() {
        ReminderItem item = new ReminderItem();
        item.setUnread(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        return item;
    }

    public interface RoomBroadcastListener {
        void onReminderChanged(ReminderItem item);
    }
}
