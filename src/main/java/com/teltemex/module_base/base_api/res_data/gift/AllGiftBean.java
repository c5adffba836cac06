package com.teltemex.module_base.base_api.res_data.gift;

import java.util.List;

/**
 * Result of gift/list: the gift panel's categories in tab order (0 gifts, 1 chest boxes, 2 love
 * gifts, 3 the backpack, whose gifts carry their restCount).
 */
public class AllGiftBean {
    private List<Category> list;

    public List<Category> getList() {
        return list;
    }

    public static class Category {
        private int category;
        private String name;
        private List<GiftItemBean> gifts;

        public int getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public List<GiftItemBean> getGifts() {
            return gifts;
        }
    }
}
