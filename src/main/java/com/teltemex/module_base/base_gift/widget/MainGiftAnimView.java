/*
 * Hosts two top banners, a general notice and a red-packet notice, and plays the queued items for
 * each banner one at a time. addNotify and addRedPack enqueue an item and post a message only when
 * that queue has just become non-empty and its banner is idle. The handler then shows the head
 * item. The banner's completion callback hides the banner and posts the same message again, so the
 * queue drains item by item. clearAll drops both queues, any pending messages and the banners'
 * current content.
 */
package com.teltemex.module_base.base_gift.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.RoomRedpacketBean;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;
import com.teltemex.module_base.base_gift.TopNotifyClickListener;
import com.teltemex.module_base.base_util.AppConfig;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MainGiftAnimView extends ConstraintLayout {


    /**
     * These codes tell handleMessage which queue and banner a message is for.
     */
    private static final int NOTIFY_WHAT = 0x3333;
    private static final int REDPACK_WHAT = 0x4444;
    private Context context;
    private GiftTopNotifyAnim topNotifyAnim;
    private GiftTopNotiftyRedPackView redPackView;
    private NotifyMessageHandler handler;
    private RoomRedpacketBean redpacketBean;
    private boolean paused = false;


    public MainGiftAnimView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MainGiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MainGiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    public void setOnTopNotifyClick(TopNotifyClickListener topNotifyClick) {
        topNotifyAnim.setOnTopNotifyClick(topNotifyClick);
        redPackView.setOnTopNotifyClick(topNotifyClick);
    }

    private void initViews() {
        View view = inflate(context, R.layout.layout_gift_anim_main, this);
        topNotifyAnim = view.findViewById(R.id.top_danmu_one);
        redPackView = view.findViewById(R.id.view_top_redpack);

        // The handler is created on the thread that runs the constructor, so messages and the
        // queue draining run on that thread's looper.
        handler = new NotifyMessageHandler();
    }

    public void clearAll() {
        redPackQueue.clear();
        notifyQueue.clear();
        // Removing pending messages after the queues are emptied stops an already-posted message
        // from starting another item after the reset.
        handler.removeCallbacksAndMessages(null);
        topNotifyAnim.removeNotify();
        topNotifyAnim.reset();
        redPackView.removeNotify();
        redPackView.reset();
    }

    BlockingQueue<TopNotifyBean> notifyQueue = new LinkedBlockingQueue<TopNotifyBean>();
    BlockingQueue<TopNotifyBean> redPackQueue = new LinkedBlockingQueue<TopNotifyBean>();


    public void addNotify(TopNotifyBean topNotifyBean) {
        // When effects are off, the item is dropped rather than kept for later.
        if (!AppConfig.isEffectOpen())
            return;
        notifyQueue.add(topNotifyBean);
        // No message is sent if items were already waiting or the banner is showing. In that case
        // the current item's completion callback posts the next message.
        if (notifyQueue.size() == 1 && !topNotifyAnim.isShowing) {
            sendWhat(NOTIFY_WHAT);
        }
    }

    public void addRedPack(TopNotifyBean topNotifyBean) {
        if (!AppConfig.isEffectOpen())
            return;
        redPackQueue.add(topNotifyBean);
        if (redPackQueue.size() == 1 && !redPackView.isShowing) {
            sendWhat(REDPACK_WHAT);
        }
    }

    private void sendWhat(int anInt) {
        handler.sendEmptyMessage(anInt);
    }

    class NotifyMessageHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == NOTIFY_WHAT) {
                // Extra messages do nothing here: an empty queue or a busy banner ends the
                // handling, and the next completion posts again.
                if (notifyQueue.peek() == null || topNotifyAnim.isShowing)
                    return;
                showNotify(notifyQueue.poll());
            }

            if (msg.what == REDPACK_WHAT) {
                if (redPackQueue.peek() == null)
                    return;
                if (!redPackView.isShowing) {
                    redPackView.setVisibility(VISIBLE);
                    redPackView.showNotify(redPackQueue.poll(), new GiftTopNotiftyRedPackView.AnimationEndCallback() {
                        @Override
                        public void onComplete() {
                            redPackView.setVisibility(GONE);
                            // Posting instead of calling the handler directly means the next item
                            // starts after this callback has returned.
                            sendWhat(REDPACK_WHAT);
                        }
                    });
                }
            }

        }
    }

    private void showNotify(TopNotifyBean pooled) {
        if (!topNotifyAnim.isShowing) {
            topNotifyAnim.setVisibility(VISIBLE);
            topNotifyAnim.showNotify(pooled, new GiftTopNotifyAnim.AnimationEndCallback() {
                @Override
                public void onComplete() {
                    topNotifyAnim.setVisibility(GONE);
                    sendWhat(NOTIFY_WHAT);
                }
            });
        }
    }


}
