/*
 * Declares the callbacks for the blind-date game of a room: a step change, a success with its list
 * of matches, a failure, the ring choice with the gifts to pick from, and a change in who selected
 * whom.
 */
package com.teltemex.module_base.room;

import com.teltemex.module_base.base_api.res_data.DatingFailBean;
import com.teltemex.module_base.base_api.res_data.DatingRoomStepBean;
import com.teltemex.module_base.base_api.res_data.DatingSelectListBean;
import com.teltemex.module_base.base_api.res_data.DatingSucItemBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftItemBean;

import java.util.List;

/**
 * The blind-date events of the current room, handed on by RoomManager.
 */
public interface DatingListener {

    void onDatingStep(DatingRoomStepBean step);

    void onDatingSuccess(List<DatingSucItemBean> list);

    void onDatingFail(DatingFailBean fail);

    void onSelectRing(List<GiftItemBean> matchGiftList, List<DatingSucItemBean> list);

    void onSelectListChanged(List<DatingSelectListBean> selectList);
}
