// Stand-in for NetEase IM UIKit chatkit-ui (com.netease.yunxin.kit.chat:chatkit-ui 9.4, not served): builds the one-to-one chat page.
package com.netease.yunxin.kit.chatkit.ui.builder;

import com.netease.yunxin.kit.chatkit.ui.page.fragment.ChatP2PFragment;

public class P2PChatFragmentBuilder {

    public ChatP2PFragment build() {
        return new ChatP2PFragment();
    }
}
