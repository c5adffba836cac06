package com.teltemex.module_base.base_api.res_data.gift;

/**
 * One choice of the gift count list: the count and its description.
 */
public class GiftNumSelectBean {

    private String num;
    private String des;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
