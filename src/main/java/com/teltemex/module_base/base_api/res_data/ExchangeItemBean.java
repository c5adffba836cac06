package com.teltemex.module_base.base_api.res_data;

/**
 * One coin exchange option of ExchangeConfigBean.toCoinConfig, with the selection of the list.
 */
public class ExchangeItemBean extends ExchangeConfigBean.ToCoinConfigDTO {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
