package com.teltemex.module_base.base_api.res_data;

/**
 * One recharge product of AliPayGoodsBean. price is in cents, extName is the bonus coins
 * (0 = none); tagUrl is "" when the product has no tag image.
 */
public class AliPayItemBean {

    private int id;
    private String name;
    private String icon;
    private String tagUrl = "";
    private int price;
    private int extName;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getExtName() {
        return extName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
