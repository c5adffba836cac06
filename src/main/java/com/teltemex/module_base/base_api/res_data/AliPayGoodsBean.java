/*
 * Holds a coin count, a wechatType int and a list of AliPayItemBean entries behind plain
 * accessors; the ints start at zero and the list stays null until setList runs.
 */
package com.teltemex.module_base.base_api.res_data;

import java.util.List;

public class AliPayGoodsBean {

    private  int wechatType;

    private int coin;
    private List<AliPayItemBean> list;


    public int getWechatType() {
        return wechatType;
    }

    public void setWechatType(int wechatType) {
        this.wechatType = wechatType;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public List<AliPayItemBean> getList() {
        return list;
    }

    public void setList(List<AliPayItemBean> list) {
        this.list = list;
    }
}
