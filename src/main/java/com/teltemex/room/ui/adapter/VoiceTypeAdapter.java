/*
 * Lists voice types as plain text rows, writing each bean's type into tvType; the rows have no
 * click handling of their own.
 */
package com.teltemex.room.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.VoiceTypeBean;
import com.teltemex.room.R;

public class VoiceTypeAdapter extends BaseQuickAdapter<VoiceTypeBean, BaseViewHolder> {
    public VoiceTypeAdapter() {
        super(R.layout.room_item_voice_type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VoiceTypeBean voiceTypeBean) {
        baseViewHolder.setText(R.id.tvType, voiceTypeBean.getType());
    }
}
