package com.teltemex.module_base.base_api.res_data;

/**
 * Data of the "send the whole backpack" room message; the receiver is TyMsgBean's toNickname.
 */
public class MSGOneKeySendBean extends TyMsgBean {

    private String fromNickname;
    private int totalPrice;

    public String getFromNickname() {
        return fromNickname;
    }

    public int getTotalPrice() {
        return totalPrice;
    }
}
