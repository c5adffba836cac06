/*
 * Holds one feed post as read-only data: the author, text, photo URLs, like and comment counts, an
 * optional room and the post time.
 */
package com.teltemex.module_base.base_api.res_data;

import java.util.ArrayList;
import java.util.List;

/**
 * One feed (feed/list, feed/detail); self is true for the user's own feed.
 */
public class FindBean {

    private int feedId;
    private boolean self;
    private int commentCnt;
    private int likeCnt;
    private String userId;
    private String avatar;
    private String nickname;
    private String content;
    /**
     * Starts as an empty list, so a bean whose list is never assigned returns an empty list
     * instead of null. getPhotoList hands out this same list, so changes made through it change
     * the bean.
     */
    private List<String> photoList = new ArrayList<>();
    private String roomId;
    private long createTime;

    public int getFeedId() {
        return feedId;
    }

    public boolean isSelf() {
        return self;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getCreateTime() {
        return createTime;
    }
}
