/*
 * Shows bigkoo option pickers. The height picker rebuilds a static list of 150 to 199 cm and
 * preselects an entry. When the user confirms, it writes the chosen name into the given TextView
 * and passes the centimetre value to the listener. The options picker shows a price list and
 * forwards the selected indices unchanged.
 */
package com.teltemex.module_base.base_util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.teltemex.module_base.base_api.res_data.HeightConfigBean;
import com.teltemex.module_base.base_api.res_data.PriceSettingBean;

import java.util.ArrayList;
import java.util.List;

public class PickerUtils {
    /**
     * Shared by every height picker and rebuilt on each call; the selection callback indexes into
     * it when the user confirms.
     */
    private static List<HeightConfigBean> heights = new ArrayList<>();


    public interface HeightSelectListener {
        void onHeightSelected(int height);
    }

    public static void showHeightPicker(Context context, TextView heightTv, HeightSelectListener listener, int preValue) {
        heights.clear();
        // Fifty entries, so the index of a height is height minus 150.
        for (int i = 150; i < 200; i++) {
            HeightConfigBean bean = new HeightConfigBean();
            bean.setValue(i);
            bean.setName(i + "cm");

            heights.add(bean);
        }

        // The default index 17 selects 167 cm. A preValue of 172 or more gives preValue - 150, so
        // 172 selects index 22.
        int index = 17;
        if (preValue >= 150) {
            index = preValue - 150;
        }

        OptionsPickerView<HeightConfigBean> pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 is the position in heights, so value and label come from the same
                // entry.
                int height = heights.get(options1).getValue();
                heightTv.setText(heights.get(options1).getName());

                listener.onHeightSelected(height);
            }
        })
                .setSelectOptions(index)
                .setTitleText("\u8bf7\u9009\u62e9\u4f60\u7684\u8eab\u9ad8")
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pickerView.setPicker(heights);
        pickerView.show();
    }

    /**
     * No selection is preset, so the picker opens on the first item. All three indices and the
     * view are passed to the caller's listener.
     */
    public static void showOptionsPicker(Context context, List<PriceSettingBean.Item> priceList, OnOptionsSelectListener listener) {
        OptionsPickerView<PriceSettingBean.Item> pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                listener.onOptionsSelect(options1, option2, options3, v);
            }
        })
                .setTitleText("")
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pickerView.setPicker(priceList);
        pickerView.show();
    }

}
