/*
 * Shows the gifts that the opened chest boxes gave, three per row, with a confirm button that
 * closes the dialog. setResults passes the list to the adapter.
 */
package com.teltemex.module_base.base_gift;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_base.base_dialog.BaseCenterDialog;
import com.teltemex.module_base.base_gift.adapter.ChestGiftAdapter;

import java.util.List;

/**
 * What the sent chest boxes gave.
 */
public class BoxOpenResultDialog extends BaseCenterDialog {
    /**
     * Made with the dialog rather than in initView, so setResults has an adapter to call even
     * before the view is built.
     */
    private final ChestGiftAdapter adapter = new ChestGiftAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.gift_dialog_box_result;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rvResult);
        // A span count of 3 puts three results in each row. For example, seven results fill rows
        // of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> dismiss());
    }

    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    public void setResults(List<GiftItemBean> results) {
        adapter.setData(results);
    }
}
