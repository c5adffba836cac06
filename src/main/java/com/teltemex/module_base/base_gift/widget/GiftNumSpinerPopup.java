/*
 * Shows a focusable popup list of gift quantities above an anchor view. The constructor inflates
 * the layout and gives the supplied list to a SpinerAdapter whose selection listener is this
 * popup. It then measures the content so showAbove can place the window. When the adapter reports
 * a pick, onSelected forwards the value to the listener given at construction and closes the
 * popup.
 */
package com.teltemex.module_base.base_gift.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.gift.GiftInfoBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftNumSelectBean;
import com.teltemex.module_base.base_gift.GiftNumSelectListener;
import com.teltemex.module_base.base_gift.adapter.SpinerAdapter;
import com.teltemex.module_base.base_util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftNumSpinerPopup extends PopupWindow implements GiftNumSelectListener {
    private int popupWidth;
    private int popupHeight;
    private List<GiftNumSelectBean> numList=new ArrayList<>();
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private SpinerAdapter adapter;
    private View contentView;
    private GiftNumSelectListener selectListener;
    GiftInfoListener infoListener;

    public GiftNumSpinerPopup(Context context,List<GiftNumSelectBean> strList,GiftNumSelectListener selectListener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        // Must be assigned before initView runs, because initView hands numList to the adapter.
        numList = strList;
        this.selectListener=selectListener;
        initView(context);
    }

    private void initView(Context context) {


       contentView =inflater.inflate(R.layout.gift_spiner_window_layout, null);
       setContentView(contentView);
        setWidth(DensityUtil.dp2px(139.0F));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00));
        adapter=new SpinerAdapter();
        adapter.setOnSelectListener(this);
        recyclerView=contentView.findViewById(R.id.spiner_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setData(numList);
        // Measuring with unspecified specs before the window is shown gives the content's natural
        // size. showAbove needs that size to offset the popup, and without this call both sizes
        // would stay 0.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();
    }

    public void setInfoListener(GiftInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * 显示下拉框
     *
     * @param parent 挂在下拉框的view
     */
    public void showAbove(View parent) {
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        // Centres the popup horizontally over the anchor and puts its bottom on the anchor's top
        // edge. For example, an anchor at x=100, y=800 with width 200 and content of 140×300 gives
        // x = 200 − 70 = 130 and y = 800 − 300 = 500.
        showAtLocation(parent, Gravity.NO_GRAVITY, (location[0] + parent.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight);
    }

    @Override
    public void onSelected(String num) {
        // The listener may be null, and the popup is dismissed after a pick either way.
        if (selectListener!=null)
        selectListener.onSelected(num);
        dismiss();
    }

    public interface GiftInfoListener{
        void onInfoLoaded(List<GiftInfoBean.ListBean> giftInfos);
    }
}
