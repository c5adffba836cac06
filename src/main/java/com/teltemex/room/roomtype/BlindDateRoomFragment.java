package com.teltemex.room.roomtype;

import com.teltemex.module_base.base_api.res_data.DatingFailBean;
import com.teltemex.module_base.base_api.res_data.DatingRoomStepBean;
import com.teltemex.module_base.base_api.res_data.DatingSelectListBean;
import com.teltemex.module_base.base_api.res_data.DatingSucItemBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;
import com.teltemex.module_base.room.DatingListener;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.room.ui.dialog.SelectedRingDialog;

import java.util.List;

/**
 * The blind-date room pages: while shown they hear the room's dating events; when the pairs may
 * give a ring, the user of a pair picks one of the match gifts for the other in SelectedRingDialog.
 */
public abstract class BlindDateRoomFragment extends BaseRoomFragment implements DatingListener {

    @Override
    public void onStart() {
        super.onStart();
        RoomManager.getInstance().setDatingListener(this);
    }

    @Override
    public void onSelectRing(List<GiftItemBean> matchGiftList, List<DatingSucItemBean> list) {
        for (DatingSucItemBean pair : list) {
            if (UserManager.getInstance().getUserId().equals(pair.getUserId())) {
                SelectedRingDialog dialog = new SelectedRingDialog();
                dialog.showDialog(getChildFragmentManager());
                dialog.bindData(matchGiftList, pair);
                return;
            }
        }
    }

    @Override
    public void onDatingStep(DatingRoomStepBean step) {
    }

    @Override
    public void onDatingSuccess(List<DatingSucItemBean> list) {
    }

    @Override
    public void onDatingFail(DatingFailBean fail) {
    }

    @Override
    public void onSelectListChanged(List<DatingSelectListBean> selectList) {
    }
}
