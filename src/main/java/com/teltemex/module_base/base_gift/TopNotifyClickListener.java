package com.teltemex.module_base.base_gift;

/**
 * A tap on a top notice: the room it points to.
 */
public interface TopNotifyClickListener {

    void onTopNotifyClick(String roomId);
}
