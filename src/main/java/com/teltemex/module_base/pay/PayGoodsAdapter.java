/*
 * Fills the coin product grid, drawing each item's tag image, icon, price, name and bonus, and
 * keeps at most one item selected. A tap clears the selected flag on every item, sets it on the
 * tapped one, passes that item to the registered OnGoodsSelectListener and redraws all rows. The
 * list is held by reference, so its owner changes it in place and then calls notifyDataSetChanged.
 */
package com.teltemex.module_base.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.AliPayItemBean;
import com.teltemex.module_base.base_util.ImageLoader;

import java.util.List;

public class PayGoodsAdapter extends RecyclerView.Adapter<PayGoodsAdapter.GoodsViewHolder> {
    private List<AliPayItemBean> goods;
    private OnGoodsSelectListener listener;
    private Context context;

    public PayGoodsAdapter(List<AliPayItemBean> list, Context context) {
        this.goods = list;
        this.context = context;
    }

    public void setOnGoodsSelectListener(OnGoodsSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.home_pay_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        // An empty tag URL hides the tag with INVISIBLE rather than GONE, so the row keeps its
        // space; this line expects a non-null URL.
        if (goods.get(position).getTagUrl().isEmpty()) {
            holder.tagImage.setVisibility(View.INVISIBLE);
        } else {
            holder.tagImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(holder.tagImage, goods.get(position).getTagUrl());
        }
        ImageLoader.getInstance().load(holder.iconImage, goods.get(position).getIcon());
        // The price is divided by 100 before formatting, so a price of 600 is passed as 6.
        holder.priceText.setText(String.format("", goods.get(position).getPrice() / 100));
        holder.moneyText.setText(goods.get(position).getName());
        // The selected state lives on the bean, so it survives view recycling and rebinding.
        holder.itemView.setSelected(goods.get(position).isSelected());
        // The bonus is shown as "+N" only when it is nonzero; for 0 the text is cleared so a
        // recycled view does not keep another item's bonus.
        if (goods.get(position).getExtName() != 0) {
            holder.extText.setText("+" + goods.get(position).getExtName());
        } else {
            holder.extText.setText("");
        }
        // Captures the position at bind time; this stays correct because selectItem redraws every
        // row, which binds each one again with its current position.
        holder.itemView.setOnClickListener(v -> {
            selectItem(position, v);
        });
    }

    private void selectItem(int position, View v) {
        for (AliPayItemBean bean : goods) {
            bean.setSelected(false);
        }
        goods.get(position).setSelected(true);
        if (listener != null) {
            listener.onGoodsSelected(goods.get(position));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText, priceText, extText;
        ImageView tagImage, iconImage;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.tv_price_money);
            priceText = itemView.findViewById(R.id.tv_price);
            extText = itemView.findViewById(R.id.tvSendMoney);
            tagImage = itemView.findViewById(R.id.ivTagUrl);
            iconImage = itemView.findViewById(R.id.ivIcon);
        }
    }

    /**
     * Implemented by PayDialog, which starts a payment for the item it receives.
     */
    public interface OnGoodsSelectListener {
        void onGoodsSelected(AliPayItemBean bean);
    }
}
