package com.teltemex.module_base.base_gift;

import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;

/**
 * What the room hears from the gift panel: the user wants to recharge (the recharge button, or a
 * gift beyond the balance), or a gift was sent.
 */
public interface GiftDialogListener {

    void onRechargeClick();

    void onGiftSelected(GiftItemBean gift);
}
