// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): custom notifications and conversation changes of this device's account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import imcloud.ImCloud;

public class MsgServiceObserve {
    private static final Map<Observer<List<RecentContact>>, Observer<String>> recentContactRelays = new HashMap<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        ImCloud.observe(ImCloud.CUSTOM_NOTIFICATION, observer, register);
    }

    /** Hears the conversations of this device's account that changed (new message, unread cleared). */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        Observer<String> relay;
        synchronized (recentContactRelays) {
            relay = register ? recentContactRelays.computeIfAbsent(observer, o -> other -> o.onEvent(changed(other)))
                    : recentContactRelays.remove(observer);
        }
        if (relay != null) {
            // In this stub only P2P events of the in-memory cloud trigger the observer, whereas
            // the NetEase SDK also reports team conversations.
            ImCloud.observe(ImCloud.P2P, relay, register);
        }
    }

    private static List<RecentContact> changed(String other) {
        List<RecentContact> result = new ArrayList<>();
        String account = ImCloud.deviceAccount();
        for (RecentContact contact : account == null ? new ArrayList<RecentContact>() : ImCloud.conversations(account)) {
            if (contact.getContactId().equals(other)) {
                result.add(contact);
            }
        }
        return result;
    }
}
