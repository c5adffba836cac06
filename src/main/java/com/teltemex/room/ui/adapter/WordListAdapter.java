/*
 * Renders a chat room's message list as a multi-type list, picking a row layout by each
 * TyMsgBean's item type and binding text, avatar, badges and click handling in convert. Incoming
 * messages pass through addData, where filterType decides whether a row is kept at all. Row taps
 * are mostly forwarded to an OnItemActionListener set by the owner; with no listener set, those
 * taps do nothing. Badge views on sender rows are reset and refilled from the NIM chat room
 * message in updateBadges. The welcome button on enter-room rows is handled locally: it posts a
 * chat message and appends it to both this list and RoomManager's message list.
 */
package com.teltemex.room.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltemex.module_base.base_im.ImChatManager;
import com.teltemex.module_base.base_im.msg.chatroom.helper.ChatRoomMsgUtil;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_api.res_data.EmojiTyMsgBean;
import com.teltemex.module_base.base_api.res_data.RedpacketTyMsgBean;
import com.teltemex.module_base.base_api.res_data.RoomRedpacketBean;
import com.teltemex.module_base.base_api.res_data.TyMsgBean;
import com.teltemex.module_base.constant.Constants;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.IdUtils;
import com.teltemex.module_base.base_util.ClipboardUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.widget.HtmlImageParser;
import com.teltemex.module_base.widget.LevelView;
import com.teltemex.module_base.widget.MessageListener;
import com.teltemex.room.R;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * Each row's getItemType value must match a type registered in the constructor; convert casts type
 * 7 rows to EmojiTyMsgBean and type 8 rows to RedpacketTyMsgBean, so items of those types must be
 * those subclasses or binding throws ClassCastException.
 */
public class WordListAdapter extends BaseMultiItemQuickAdapter<TyMsgBean, BaseViewHolder> {

    public WordListAdapter() {
        // Starts the adapter with no rows; items arrive later through addData.
        super(null);
        addItemType(8, R.layout.room_word_item_redpack);
        // Types 11 and 1 share the system layout but convert binds them differently: type 11
        // content is parsed as HTML, type 1 is set as plain text.
        addItemType(11, R.layout.room_word_item_system);
        addItemType(0, R.layout.room_word_item_normal);
        addItemType(7, R.layout.room_word_item_emoji);
        addItemType(1, R.layout.room_word_item_system);
        addItemType(2, R.layout.room_word_item_jinli);
        addItemType(3, R.layout.room_word_item_gift);
        addItemType(4, R.layout.room_word_item_notice);
        addItemType(5, R.layout.room_word_item_enter_room);
        addItemType(9, R.layout.room_word_item_gift_box);
        addItemType(13, R.layout.room_word_item_one_key_send);
    }

    /**
     * May stay null; every click handler checks it and skips the callback when unset.
     */
    private OnItemActionListener actionListener;

    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks raised from row taps; user ids are handed over already converted to strings with
     * IdUtils.asString.
     */
    public interface OnItemActionListener {
        void onUserClick(String userId);

        void onNicknameLongClick(String nickname);

        void onRedpacketClick(RoomRedpacketBean redpacketBean);

        void onJinliClick();
    }

    // 1 shows every message, 2 only normal, flow, emoji, red packet and enter-room messages
    private int filterType = 1;

    public int getFilterType() {
        return filterType;
    }

    /**
     * Only later addData calls are filtered by the new value; rows already in the list stay as
     * they are.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public void addData(TyMsgBean data) {
        // Only this single-item overload applies the filter. Any filterType other than 1 or 2
        // drops every item.
        if (filterType == 1) {
            super.addData(data);
        } else if (filterType == 2) {
            // For example, under filter 2 a gift row of type 3 or a system row of type 1 is
            // dropped, while a type 0 chat row passes.
            if (data.getItemType() == 0 || data.getItemType() == 11 || data.getItemType() == 7 || data.getItemType() == 8 || data.getItemType() == 5)
                super.addData(data);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, TyMsgBean item) {
        // The holder's view type equals the item's type as registered in the constructor.
        // Listeners are set again on every bind, so a recycled view always calls back with the
        // item currently bound to it.
        switch (holder.getItemViewType()) {
            case 0:
                // Badges are refreshed on every bind because the views are reused across rows of
                // the same type.
                updateBadges(item.getChatRoomMessage(), (LevelView) holder.getView(R.id.lvRich), (LevelView)
                                holder.getView(R.id.lvCharm), (ImageView) holder.getView(R.id.ivNoble),
                        (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker));

                bindMessageView(item.getChatRoomMessage(), holder.getView(R.id.tvContent));

                // The plain message text is set after bindMessageView, so the final text of
                // tvContent is the item's content.
                holder.setText(R.id.tvContent, item.getContent());
                holder.setText(R.id.tvName, item.getNickName());
                ImageLoader.getInstance().loadAvatar((ImageView) holder.getView(R.id.ivAvtar), item.getAvtar());

                holder.getView(R.id.ivAvtar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the click to the app-log tracker before the click is handled.
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (actionListener != null)
                            actionListener.onUserClick(IdUtils.asString(item.getUserId()));
                    }
                });
                holder.getView(R.id.tvContent).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        ClipboardUtil.copy(getContext(), item.getContent());
                        return true;
                    }
                });
                holder.getView(R.id.tvName).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Passes the raw nickname on, leaving what to do with it to the listener.
                        if (actionListener != null) actionListener.onNicknameLongClick(item.getNickName());
                        return true;
                    }
                });
                break;
            case 7:
                updateBadges(item.getChatRoomMessage(), (LevelView) holder.getView(R.id.lvRich), (LevelView)
                                holder.getView(R.id.lvCharm), (ImageView) holder.getView(R.id.ivNoble),
                        (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker));

                bindMessageView(item.getChatRoomMessage(), holder.getView(R.id.ivEmoji));

                EmojiTyMsgBean emojiTyMsgBean = (EmojiTyMsgBean) item;
                // Id 1 picks a dice face, id 2 picks from MXJ_POINT_ICONS, and any other id loads
                // content as an image. For example, id 1 with result 3 loads
                // DICE_POINT_ICONS.get(3); id 1 with result 6 is outside 0..5, so nothing is
                // loaded into ivEmoji.
                if (emojiTyMsgBean.getId() == 1) {
                    if (emojiTyMsgBean.getResult() >= 0 && emojiTyMsgBean.getResult() <= 5) {
                        ImageLoader.getInstance().loadResource(((ImageView) holder.getView(R.id.ivEmoji)), Constants.DICE_POINT_ICONS.get(emojiTyMsgBean.getResult()));
                    }
                } else if (emojiTyMsgBean.getId() == 2) {
                    if (emojiTyMsgBean.getResult() >= 0 && emojiTyMsgBean.getResult() <= 8) {
                        ImageLoader.getInstance().loadResource(((ImageView) holder.getView(R.id.ivEmoji)), Constants.MXJ_POINT_ICONS.get(emojiTyMsgBean.getResult()));
                    }
                } else {
                    ImageLoader.getInstance().loadImage(((ImageView) holder.getView(R.id.ivEmoji)), item.getContent());
                }

                holder.setText(R.id.tvName, item.getNickName());
                ImageLoader.getInstance().loadAvatar((ImageView) holder.getView(R.id.ivAvtar), item.getAvtar());

                holder.getView(R.id.ivAvtar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (actionListener != null)
                            actionListener.onUserClick(IdUtils.asString(item.getUserId()));
                    }
                });
                break;
            case 8:
                updateBadges(item.getChatRoomMessage(), (LevelView) holder.getView(R.id.lvRich), (LevelView)
                                holder.getView(R.id.lvCharm), (ImageView) holder.getView(R.id.ivNoble),
                        (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker));

                RedpacketTyMsgBean redpacketTyMsgBean = (RedpacketTyMsgBean) item;

                // Packets flagged notify-all show the full red packet icon; the others show the
                // regular one.
                if (redpacketTyMsgBean.getRoomRedpacketBean().isNotifyAll()) {
                    ((ImageView) holder.getView(R.id.ivContent)).setImageResource(R.drawable.icon_word_list_red_pack_full);
                } else {
                    ((ImageView) holder.getView(R.id.ivContent)).setImageResource(R.drawable.icon_word_list_red_pack);
                }
                holder.getView(R.id.ivContent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (actionListener != null) {
                            // Expiry is compared in epoch milliseconds; once the current time is
                            // past it, a toast is shown and onRedpacketClick is not called. The
                            // check only runs when a listener is set.
                            if (System.currentTimeMillis() > redpacketTyMsgBean.getRoomRedpacketBean().getExpireTime()) {
                                ToastUtil.show(holder.itemView.getContext(), "");
                                return;
                            }
                            actionListener.onRedpacketClick(redpacketTyMsgBean.getRoomRedpacketBean());
                        }
                    }
                });
                holder.setText(R.id.tvName, redpacketTyMsgBean.getNickName());
                ImageLoader.getInstance().loadAvatar((ImageView) holder.getView(R.id.ivAvtar), redpacketTyMsgBean.getAvtar());
                holder.getView(R.id.ivAvtar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (actionListener != null)
                            actionListener.onUserClick(IdUtils.asString(item.getUserId()));
                    }
                });
                break;
            case 11:
            // Types 11, 9 and 13 carry HTML markup in their content; types 1 and 4 below are shown
            // as plain text.
            case 9:
            case 13:
                holder.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                break;
            case 1:
            case 4:
                holder.setText(R.id.tvContent, item.getContent());
                break;
            case 3:
                updateBadges(item.getChatRoomMessage(), (LevelView) holder.getView(R.id.lvRich), (LevelView)
                                holder.getView(R.id.lvCharm), (ImageView) holder.getView(R.id.ivNoble),
                        (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker));

                bindMessageView(item.getChatRoomMessage(), holder.getView(R.id.tvContent));

                // Inline images in gift content are resolved through the ImageGetter: each image
                // source gets a new MessageListener bound to tvContent with a 20dp size, which
                // supplies the drawable.
                holder.setText(R.id.tvContent, HtmlImageParser.fromHtml(item.getContent(), new Html
                        .ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        return new MessageListener((TextView) holder.getView(R.id.tvContent), getContext(), DensityUtil.dp2px(20.0F)).loadDrawable(source);
                    }
                }, null));
                holder.setText(R.id.tvName, item.getNickName());
                ImageLoader.getInstance().loadAvatar((ImageView) holder.getView(R.id.ivAvtar), item.getAvtar());
                holder.getView(R.id.ivAvtar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (actionListener != null)
                            actionListener.onUserClick(IdUtils.asString(item.getUserId()));
                    }
                });
                break;
            case 2:
                // The full flag switches the row to the highlighted background; otherwise the
                // translucent default is used.
                if (item.isFull()) {
                    holder.getView(R.id.tvContent).setBackgroundResource(R.drawable.bg_word_list_qyfkd);
                } else {
                    holder.getView(R.id.tvContent).setBackgroundResource(R.drawable.bg_shape_1a000000_10);
                }
                holder.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                // Tapping the row only notifies the listener; no item data is passed along.
                holder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (actionListener != null)
                            actionListener.onJinliClick();
                    }
                });
                break;
            case 5:
                holder.setText(R.id.tvNickname, item.getNickName());
                holder.getView(R.id.tvNickname).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (actionListener != null)
                            actionListener.onUserClick(IdUtils.asString(item.getUserId()));
                    }
                });
                // Visibility follows the item's visible flag, so a dismissed welcome button stays
                // hidden when the row is rebound later.
                if (item.isVisible()) {
                    holder.getView(R.id.tvWelcome).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tvWelcome).setVisibility(View.GONE);
                }
                holder.getView(R.id.tvWelcome).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        // The flag is cleared on the item itself, not only on the view, so each
                        // enter-room row can be greeted once.
                        item.setVisible(false);
                        holder.getView(R.id.tvWelcome).setVisibility(View.GONE);

                        // Builds a self-sent type 0 row whose content comes from the entrant's
                        // nickname. It goes through this adapter's filtered addData, which keeps
                        // type 0 under filters 1 and 2, is added to RoomManager's message list,
                        // and the same text is sent to the chat room.
                        TyMsgBean tyMsgBean = new TyMsgBean();
                        tyMsgBean.setSelf(true);
                        tyMsgBean.setItemType(0);
                        tyMsgBean.setContent("" + item.getNickName());
                        WordListAdapter.this.addData(tyMsgBean);
                        RoomManager.getInstance().getMessageList().add(tyMsgBean);
                        ImChatManager.getInstance().sendChatText("" + item.getNickName());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * ivLevel receives the noble badge view from convert. Each badge is shown only when the
     * message carries a nonzero level for it.
     */
    private void updateBadges(ChatRoomMessage message, LevelView lvRich, LevelView lvCharm, ImageView
            ivLevel, ImageView ivLiang, ImageView ivChecker) {
        // Everything is hidden first because the holder may still show badges from a previous row.
        lvRich.setVisibility(View.GONE);
        lvCharm.setVisibility(View.GONE);
        ivLevel.setVisibility(View.GONE);
        ivLiang.setVisibility(View.GONE);
        ivChecker.setVisibility(View.GONE);

        // Without a message the current user's account is used, but every level check below also
        // requires a message, so such rows never show level badges.
        String pid = message != null ? message.getFromAccount() : UserManager.getInstance().getAccount();
        // An empty sender id leaves all five badges hidden.
        if (TextUtils.isEmpty(pid)) {
            return;
        }

        if (message != null && ChatRoomMsgUtil.getCharmLevel(message) != 0) {
            lvCharm.setVisibility(View.VISIBLE);
            lvCharm.setCharmLevel(ChatRoomMsgUtil.getCharmLevel(message));
        }

        if (message != null && ChatRoomMsgUtil.getNobleLevel(message) != 0) {
            ivLevel.setVisibility(View.VISIBLE);
            // ImageView.setImageLevel selects a drawable by level; for example, noble level 3
            // shows the level-list entry covering 3.
            ivLevel.setImageLevel(ChatRoomMsgUtil.getNobleLevel(message));
        }

        if (message != null && ChatRoomMsgUtil.getWealthLevel(message) != 0) {
            lvRich.setVisibility(View.VISIBLE);
            lvRich.setWealthLevel(ChatRoomMsgUtil.getWealthLevel(message));
        }

        // Calling equals on the literal means a null role just leaves the checker badge hidden.
        if ("checker".equals(ChatRoomMsgUtil.getRole(message))) {
            ivChecker.setVisibility(View.VISIBLE);
        }
    }

    private void bindMessageView(ChatRoomMessage msg, View view) {
    }

}
