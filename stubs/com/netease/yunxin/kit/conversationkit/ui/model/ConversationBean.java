// Stand-in for NetEase IM UIKit conversationkit-ui (com.netease.yunxin.kit.conversation:conversationkit-ui 9.4, not served): one row of the conversation list; param is the other IM account.
package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class ConversationBean {
    public final RecentContact infoData;
    public String router;
    public String paramKey;
    public Object param;

    public ConversationBean(RecentContact infoData, String router, String paramKey, Object param) {
        this.infoData = infoData;
        this.router = router;
        this.paramKey = paramKey;
        this.param = param;
    }
}
