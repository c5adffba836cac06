package com.teltemex.module_base.base_api.res_data.gift;

import com.teltemex.module_base.base_api.res_data.MakeFreindChatListBean;

import java.util.List;

/**
 * The make-friend square (home/chat-info): the headline message, the price of a headline
 * (needCoin) and the latest messages.
 */
public class MakeFdChatInfoBean {

    private MakeFreindChatListBean headChat;
    private String needCoin;
    private List<MakeFreindChatListBean> chatList;

    public MakeFreindChatListBean getHeadChat() {
        return headChat;
    }

    public String getNeedCoin() {
        return needCoin;
    }

    public List<MakeFreindChatListBean> getChatList() {
        return chatList;
    }
}
