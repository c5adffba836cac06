/*
 * Holds one chat-room list row for a multi-type adapter. The itemType code chooses the row layout.
 * Sender fields are resolved when a getter runs: for the local user (isSelf) they come from
 * UserManager, otherwise a non-empty value set on this bean wins, then the wrapped
 * ChatRoomMessage, then a fixed fallback. Setters only store values and derive nothing.
 */
package com.teltemex.module_base.base_api.res_data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.teltemex.module_base.base_im.msg.chatroom.helper.ChatRoomMsgUtil;
import com.teltemex.module_base.storage.UserManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public class TyMsgBean implements MultiItemEntity {

    /**
     * getItemType returns one of these codes. The values skip 10 and 12, so a new type needs a
     * code not already listed here.
     */
    public final static int WORD_ITEM_TYPE_TXT = 0;
    public final static int WORD_ITEM_TYPE_SYSTEM = 1;
    public final static int WORD_ITEM_TYPE_JINLI = 2;
    public final static int WORD_ITEM_TYPE_GIFT = 3;
    public final static int WORD_ITEM_TYPE_NOTICE = 4;
    public final static int WORD_ITEM_TYPE_ENTER_ROOM = 5;
    public final static int WORD_ITEM_TYPE_INVITE_MIC = 6;
    public final static int WORD_ITEM_TYPE_EMOJI = 7;
    public final static int WORD_ITEM_TYPE_REDPACKET = 8;
    public final static int WORD_ITEM_TYPE_GIFT_BOX = 9;
    public static final int WORD_ITEM_TYPE_HTML = 11;
    public static final int WORD_ONE_KEY_SEND = 13;


    /**
     * Defaults to 0, which is WORD_ITEM_TYPE_TXT, until setItemType is called.
     */
    private int itemType = 0;
    /**
     * An empty string means "not set": the getters treat empty like missing and fall through to
     * the message.
     */
    private String content = "";
    private String avatar = "";
    private String nickname = "";

    private String userId = "";

    /**
     * isVisible and isFull are only stored; nothing in this bean reads them.
     */
    private boolean isVisible = true;

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    private boolean isFull = false;

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }


    public String getUserId() {
        if (isSelf()) {
            return UserManager.getInstance().getUserId();
        }
        // If isSelf is true, any stored userId is ignored. For example, with userId "" and a
        // message from account "a1", this returns "a1"; with no message, it returns the literal
        // "userId".
        return !TextUtils.isEmpty(userId) ? userId : chatRoomMessage == null ? "userId" : chatRoomMessage.getFromAccount();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The recipient fields have no fallback to the message or to the current user.
     */
    private String toAvatar = "";
    private String toNickname = "";

    private String toUserId = "";

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Defaults to false. When true, it overrides stored fields in the user id, avatar, nickname
     * and rich level getters, but not in getContent.
     */
    private boolean isSelf;

    public TyMsgBean() {
    }

    public TyMsgBean(ChatRoomMessage chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
    }

    /**
     * Set only by the one-argument constructor and null after the no-argument one, which is why
     * each getter checks it.
     */
    protected ChatRoomMessage chatRoomMessage;

    public String getAvtar() {
        if (isSelf()) {
            return UserManager.getInstance().getUserInfo().getAvatar();
        }
        return !TextUtils.isEmpty(avatar) ? avatar : chatRoomMessage == null ? "avatar" : chatRoomMessage.getChatRoomMessageExtension().getSenderAvatar();
    }

    public String getNickName() {
        if (isSelf()) {
            return UserManager.getInstance().getUserInfo().getNickname();
        }
        return !TextUtils.isEmpty(nickname) ? nickname : chatRoomMessage == null ? "nickname" : chatRoomMessage.getChatRoomMessageExtension().getSenderNick();
    }


    public int getRichLevel() {
        if (isSelf()) return UserManager.getInstance().getUserInfo().getRichLevel();
        // The rich level has no stored field, so a bean that is not self and has no message
        // reports 0.
        return chatRoomMessage == null ? 0 : ChatRoomMsgUtil.getRichLevel(chatRoomMessage);
    }

    public String getContent() {
        // Unlike the sender getters, this falls back to "" rather than a placeholder word.
        return !TextUtils.isEmpty(content) ? content : chatRoomMessage == null ? "" : chatRoomMessage.getContent();
    }

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
