/*
 * Describes one notice on a feed: the feed (id, image, text), the user who acted, and a like or a
 * comment with its text and time.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One feed notice (feed/notify/list): opType 0 is a like, else a comment; createTime in ms.
 */
public class FeedNotifyListBean {

    private int feedId;
    private String feedUrl;
    private String feedContent;
    private String avatar;
    private String nickname;
    private int opType;
    /**
     * Only meaningful when opType is not 0.
     */
    private String commentContent;
    /**
     * A long because millisecond values outgrow int: one year is about 3.15 × 10^10 ms, far above
     * int's 2,147,483,647.
     */
    private long createTime;

    public int getFeedId() {
        return feedId;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public String getFeedContent() {
        return feedContent;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOpType() {
        return opType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public long getCreateTime() {
        return createTime;
    }
}
