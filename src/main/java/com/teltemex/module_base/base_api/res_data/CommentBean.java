/*
 * Holds one feed comment with getters only, including the author and the user it replies to. Ids
 * are ints while createTime is a long, since millisecond times exceed the int range.
 */
package com.teltemex.module_base.base_api.res_data;

/**
 * One feed comment (feed/comment/list). Ids are numbers; createTime is in milliseconds.
 */
public class CommentBean {

    private int id;
    private int userId;
    private String nickname;
    private String avatar;
    private String content;
    private int replyUserId;
    private String replyNickname;
    private long createTime;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    /**
     * Kept separate from userId so that a reply can name both its author and the user it answers.
     */
    public int getReplyUserId() {
        return replyUserId;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public long getCreateTime() {
        return createTime;
    }
}
