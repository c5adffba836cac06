/*
 * Holds three display strings, amount, free and highlight text, plus a payUser flag, each behind a
 * plain getter and setter.
 */
package com.teltemex.module_base.base_api.res_data;

public class CallPayInfo {

    private String amountText;

    private String freeText;

    private String highlightText;

    /**
     * Primitive boolean, so it reads false when never set; the three strings read null instead.
     */
    private boolean payUser;

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getFreeText() {
        return freeText;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    public boolean isPayUser() {
        return payUser;
    }

    public void setPayUser(boolean payUser) {
        this.payUser = payUser;
    }
}
