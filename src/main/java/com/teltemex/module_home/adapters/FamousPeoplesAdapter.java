package com.teltemex.module_home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_api.res_data.FamousPeoplesBean;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_home.R;

/**
 * Renders ranking entries with a rounded avatar, nickname and rank number. The rank badge
 * background depends on the rankType given to the constructor.
 */
public class FamousPeoplesAdapter extends BaseQuickAdapter<FamousPeoplesBean, BaseViewHolder> {

    /**
     * 0 selects one badge drawable, and any other value selects the other.
     */
    private int rankType = 0;

    public FamousPeoplesAdapter(int rankType) {
        super(R.layout.item_famous_people);
        this.rankType = rankType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamousPeoplesBean item) {
        // The 16dp corner radius is converted to pixels for the current screen density.
        ImageLoader.getInstance()
                .loadRoundImage(
                        helper.getView(R.id.ivRoomCover),
                        item.getAvatar(),
                        DensityUtil.dp2px(16.0F));
        if (rankType == 0) {
            helper.setBackgroundResource(R.id.tvRank, R.drawable.icon_famous_people_rank_hr);
        } else {
            helper.setBackgroundResource(R.id.tvRank, R.drawable.icon_famous_people_rank_fh);
        }
        helper.setText(R.id.tvRoomName, item.getNickname());
        // Appending an empty string hands setText text rather than a number.
        helper.setText(R.id.tvRank, item.getRank() + "");
    }
}
