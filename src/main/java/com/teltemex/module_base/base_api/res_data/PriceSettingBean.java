package com.teltemex.module_base.base_api.res_data;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The user's chat and call prices (user/price-info, im/call-price-info); Item is one choice of
 * the price picker, shown by its name.
 */
public class PriceSettingBean {

    /** The price set now, and the prices that may be chosen. */
    private int price;
    private List<Item> priceList;

    public int getPrice() {
        return price;
    }

    public List<Item> getPriceList() {
        return priceList;
    }

    public static class Item implements IPickerViewData {

        private String name;
        private int price;

        public int getPrice() {
            return price;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
