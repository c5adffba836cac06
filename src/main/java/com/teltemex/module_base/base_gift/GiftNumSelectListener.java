package com.teltemex.module_base.base_gift;

/**
 * A count picked in the gift count list ("全部" or a number).
 */
public interface GiftNumSelectListener {

    void onSelected(String value);
}
