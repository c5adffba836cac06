package com.teltemex.module_base.base_api.res_data;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One height choice of the height picker: the value in cm and its label, which the picker shows.
 */
public class HeightConfigBean implements IPickerViewData {

    private int value;
    private String name;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
