/*
 * Hosts a chat room's gift animations, top banners, enter-room banners and red-pack entry buttons
 * as one overlay layout. Each kind of event waits in its own queue. Its enqueue method checks an
 * AppConfig switch, adds the item, and posts a message code to MessageDispatcher only when the
 * queue has just become non-empty and the target view is idle. The handler plays the head of the
 * matching queue, and each view's completion callback posts the same code again, so every queue
 * drains one item at a time. Full-screen gifts go through VAP (mp4) or SVGA and share the playing
 * flag, while gift messages spread over three CommonGiftAnimView slots.
 */
package com.teltemex.module_base.base_gift.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.teltemex.module_base.R;
import com.teltemex.module_base.base_api.res_data.EnterRoomBean;
import com.teltemex.module_base.base_api.res_data.GiftAnimBean;
import com.teltemex.module_base.base_api.res_data.RoomRedpackItemBean;
import com.teltemex.module_base.base_api.res_data.gift.GiftMsgBean;
import com.teltemex.module_base.base_api.res_data.gift.TopNotifyBean;
import com.teltemex.module_base.base_dialog.OpenRedPackDialog;
import com.teltemex.module_base.base_dialog.RedPackListDialog;
import com.teltemex.module_base.base_gift.TopNotifyClickListener;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_base.base_util.FileNameUtil;
import com.teltemex.module_base.widget.EnterRoomNotifyView;
import com.teltemex.module_network.util.NetLogger;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Call;

/**
 * 聊天房间礼物动画容器，里面包括礼物飘屏、顶部飘屏
 */
public class ChatRoomGiftAnimView extends ConstraintLayout {

    /**
     * Distinct codes that select which queue MessageDispatcher serves; only their inequality
     * matters, since handleMessage compares msg.what against each one.
     */
    private static final int MSG_TOP_EXPRESS = 0x2222;
    private static final int MSG_TOP_REDPACK = 0x4444;
    private static final int MSG_TOP_NOTIFY = 0x3333;
    private static final int MSG_ENTER_ROOM = 0x5555;
    private static final int MSG_GIFT_MSG = 0x6666;
    private static final int MSG_GIFT_ANIM = 0x1111;
    /**
     * Countdown labels for the two red-pack entry layouts, written by redPackTimer and
     * redPackFullTimer respectively.
     */
    private TextView redPackCountdownText;//红包倒计时
    private TextView redPackFullText;//红包倒计时
    private Context context;
    private GiftTopNotifyAnim topDanmuView; //顶部飘屏
    private GiftTopNotiftyRedPackView redPackNotifyView; //红包飘屏
    private GiftTopNotifyExpressAnim expressNotifyView; //表情飘屏
    private MessageDispatcher messageHandler;
    /**
     * Busy flag shared by the VAP and SVGA gift paths; while true, enqueueGiftAnim does not post
     * and both play paths return early, so only one full-screen gift animation runs at a time.
     */
    private boolean playing = false;
    /**
     * Set only inside playGiftMsg while a slot is being chosen, and cleared again before a
     * successful call returns, so between calls it stays false.
     */
    private boolean giftMsgPlaying = false;
    private CommonGiftAnimView giftViewOne;
    private CommonGiftAnimView giftViewTwo;
    private CommonGiftAnimView giftViewThree;
    /**
     * Filled in initViews in the order one, two, three; playGiftMsg scans in this order, so a new
     * gift takes the first idle slot.
     */
    private List<CommonGiftAnimView> giftViews = new ArrayList<>();
    /**
     * Unbounded queues; nothing is dropped when many events arrive, and only clearAll empties them
     * besides the handler.
     */
    BlockingQueue<GiftAnimBean> giftAnimQueue = new LinkedBlockingQueue<>();  //礼物动画队列
    BlockingQueue<TopNotifyBean> topNotifyQueue = new LinkedBlockingQueue<>();//顶部飘屏动画队列
    BlockingQueue<GiftMsgBean> giftMsgQueue = new LinkedBlockingQueue<>();    //礼物消息动画队列
    BlockingQueue<EnterRoomBean> enterRoomQueue = new LinkedBlockingQueue<>();//进入房间飘屏动画队列
    BlockingQueue<TopNotifyBean> expressQueue = new LinkedBlockingQueue<>();//表情飘屏动画队列
    BlockingQueue<TopNotifyBean> redPackQueue = new LinkedBlockingQueue<>();//红包飘屏动画队列

    private AnimView vapView;
    private FrameLayout redPackLayout;
    private FrameLayout redPackFullLayout;
    private EnterRoomNotifyView enterRoomView;

    /**
     * Forwards the listener to the general top banner and the red-pack banner only; the express
     * banner gets none. The views exist once a constructor has run initViews.
     */
    public void setOnTopNotifyClick(TopNotifyClickListener musicCallback) {
        topDanmuView.setOnTopNotifyClick(musicCallback);
        redPackNotifyView.setOnTopNotifyClick(musicCallback);
    }

    /**
     * One-minute countdown ticking each second; integer division truncates, so 59,999 ms left
     * shows "剩余59s". When it ends, the red-pack entry layout is hidden.
     */
    private CountDownTimer redPackTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (redPackCountdownText != null) {
                redPackCountdownText.setText("剩余" + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (redPackLayout != null) {
                redPackLayout.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Same as redPackTimer but for 5 * 60 * 1000 = 300,000 ms, so the label starts near 300s and
     * the full-screen red-pack layout is hidden at the end.
     */
    private CountDownTimer redPackFullTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (redPackFullText != null) {
                redPackFullText.setText("剩余" + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (redPackFullLayout != null) {
                redPackFullLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Every constructor keeps the context for inflation and the SVGA parser, then builds the child
     * views, so they are never null after construction.
     */
    public ChatRoomGiftAnimView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ChatRoomGiftAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ChatRoomGiftAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflating with this as the parent attaches the layout to this view, and every later lookup
     * reads from it.
     */
    private void initViews() {
        View rootView = inflate(context, R.layout.layout_gift_anim_chat_room, this);
        vapView = rootView.findViewById(R.id.ivVap);
        redPackFullLayout = rootView.findViewById(R.id.flRedPackFull);
        redPackFullText = rootView.findViewById(R.id.tvRedPackFull);
        giftViewOne = rootView.findViewById(R.id.anim_view_luck1);
        expressNotifyView = rootView.findViewById(R.id.view_top_express);
        redPackNotifyView = rootView.findViewById(R.id.view_top_redpack);
        redPackLayout = rootView.findViewById(R.id.flRedPack);
        giftViewTwo = rootView.findViewById(R.id.anim_view_luck2);
        giftViewThree = rootView.findViewById(R.id.anim_view_luck3);
        topDanmuView = rootView.findViewById(R.id.top_danmu_one);
        redPackCountdownText = rootView.findViewById(R.id.tvRedPack);
        svgaView = rootView.findViewById(R.id.iv_svg);
        enterRoomView = rootView.findViewById(R.id.view_enter_room);
        messageHandler = new MessageDispatcher();
        // Clearing first keeps exactly three slots even if this method were run again on the same
        // instance.
        giftViews.clear();
        giftViews.add(giftViewOne);
        giftViews.add(giftViewTwo);
        giftViews.add(giftViewThree);

        // Only the one-minute red-pack layout starts hidden here; FIT_XY stretches VAP frames to
        // the view's bounds.
        redPackLayout.setVisibility(View.GONE);
        vapView.setScaleType(ScaleType.FIT_XY);
        // VAP callbacks keep the playing flag in step with the video and feed the next queued
        // gift.
        vapView.setAnimListener(new IAnimListener() {

            // For a cached file the busy flag is set when the video actually starts, not when
            // startPlay is called.
            @Override
            public void onVideoStart() {
                playing = true;
            }

            @Override
            public void onVideoRender(int frameIndex, AnimConfig config) {

            }

            // A normal completion or a failure posts the next gift animation. Destroy only clears
            // the flag without posting.
            @Override
            public void onVideoComplete() {
                playing = false;
                sendMessage(MSG_GIFT_ANIM);
            }

            @Override
            public void onVideoDestroy() {
                playing = false;
            }

            @Override
            public void onFailed(int errorType, String errorMsg) {
                NetLogger.log("onFailed : " + errorMsg);
                playing = false;
                sendMessage(MSG_GIFT_ANIM);
            }

            @Override
            public boolean onVideoConfigReady(AnimConfig config) {
                return true;
            }

        });

    }

    /**
     * 领取红包
     */
    public void showRedPack(List<RoomRedpackItemBean> packs) {
        if (packs.size() == 0) {
            return;
        }
        redPackLayout.setVisibility(View.VISIBLE);
        redPackTimer.start();
        // After the click is reported to the tracker, one pack opens its own dialog with that
        // pack's id, and two or more open the list dialog.
        redPackLayout.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // The dialogs need a support FragmentManager, so with any other context the click does
            // nothing further.
            if (getContext() instanceof FragmentActivity) {
                if (packs.size() == 1) {
                    OpenRedPackDialog dialog = new OpenRedPackDialog();
                    dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager());
                    dialog.setPackageId(packs.get(0).getPackageId());
                    dialog.setOnOpenResultListener(new OpenRedPackDialog.OpenResultListener() {
                        @Override
                        public void onOpenResult(boolean success) {
                        }
                    });
                } else {
                    RedPackListDialog dialog = new RedPackListDialog();
                    dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager());
                    dialog.setRedPacks(packs);
                }
            }
        });
    }


    /**
     * 红包满屏
     */
    public void showRedPackFull(List<RoomRedpackItemBean> packs) {
        if (packs.size() == 0) {
            return;
        }
        redPackFullLayout.setVisibility(View.VISIBLE);
        redPackFullTimer.start();
        redPackFullLayout.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (getContext() instanceof FragmentActivity) {
                if (packs.size() == 1) {
                    OpenRedPackDialog dialog = new OpenRedPackDialog();
                    dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager());
                    dialog.setPackageId(packs.get(0).getPackageId());
                    dialog.setOnOpenResultListener(new OpenRedPackDialog.OpenResultListener() {
                        @Override
                        public void onOpenResult(boolean success) {
                        }
                    });
                } else {
                    RedPackListDialog dialog = new RedPackListDialog();
                    dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager());
                    dialog.setRedPacks(packs);
                }
            }
        });
    }


    /**
     * Stops countdowns, empties every queue and resets the three gift slots and all banner views.
     * A completion callback that fires later finds its queue empty, so the handler returns without
     * playing.
     */
    public void clearAll() {
        redPackTimer.cancel();
        redPackFullTimer.cancel();
        topNotifyQueue.clear();
        giftAnimQueue.clear();
        giftMsgQueue.clear();
        expressQueue.clear();
        redPackQueue.clear();
        enterRoomQueue.clear();
        for (CommonGiftAnimView view : giftViews
        ) {
            view.reset();
        }
        playing = false;
        // Passing null removes every pending message, including a delayed gift-message retry, so
        // nothing queued earlier starts after the reset.
        messageHandler.removeCallbacksAndMessages(null);
        topDanmuView.removeNotify();
        topDanmuView.reset();
        enterRoomView.removeNotify();
        enterRoomView.reset();
        expressNotifyView.removeNotify();
        expressNotifyView.reset();
        redPackNotifyView.removeNotify();
        redPackNotifyView.reset();
    }

    /**
     * 进入房间通知入队
     */
    public void enqueueEnterRoom(EnterRoomBean notifyBean) {
        if (!AppConfig.isEnterRoomNotifyEnabled()) {
            return;
        }
        enterRoomQueue.add(notifyBean);
        // Only the add that makes the queue non-empty posts; later adds wait for the banner's end
        // callback. Example: two arrivals before the handler runs give sizes 1 and 2, so one
        // message is posted, the first item plays and its callback posts for the second.
        if (enterRoomQueue.size() == 1 && !enterRoomView.isShowing) {
            sendMessage(MSG_ENTER_ROOM);
        }
    }

    /**
     * 将顶部弹幕通知类型消息入队  公屏上面飘的那几个
     */
    public void enqueueTopNotify(TopNotifyBean notifyBean) {
        if (!AppConfig.isTopNotifyEnabled()) {
            return;
        }
        topNotifyQueue.add(notifyBean);
        if (topNotifyQueue.size() == 1 && !topDanmuView.isShowing) {
            sendMessage(MSG_TOP_NOTIFY);
        }
    }

    /**
     * 将表情飘屏类型消息入队  公屏上面表情飘屏
     */
    public void enqueueTopExpress(TopNotifyBean notifyBean) {
        if (!AppConfig.isTopNotifyEnabled()) {
            return;
        }
        expressQueue.add(notifyBean);
        if (expressQueue.size() == 1 && !expressNotifyView.isShowing) {
            sendMessage(MSG_TOP_EXPRESS);
        }
    }


    /**
     * 红包飘屏通知入队
     */
    public void enqueueTopRedPack(TopNotifyBean notifyBean) {
        if (!AppConfig.isTopNotifyEnabled()) {
            return;
        }
        redPackQueue.add(notifyBean);
        if (redPackQueue.size() == 1 && !redPackNotifyView.isShowing) {
            sendMessage(MSG_TOP_REDPACK);
        }
    }


    /**
     * 将礼物动画类型消息入队
     */
    public void enqueueGiftAnim(GiftAnimBean giftAnimBean) {
        if (!AppConfig.isGiftAnimEnabled()) {
            return;
        }
        giftAnimQueue.add(giftAnimBean);
        // While a gift plays, the queue can hold one item without a post; the next
        // onVideoComplete, onFinished or error callback posts MSG_GIFT_ANIM and picks it up.
        if (giftAnimQueue.size() == 1 && !playing) {
            sendMessage(MSG_GIFT_ANIM);
        }
    }

    /**
     * 将礼物消息类型消息入队
     */
    public void enqueueGiftMsg(GiftMsgBean giftMsgBean) {
        if (!AppConfig.isGiftAnimEnabled()) {
            return;
        }
        giftMsgQueue.add(giftMsgBean);
        // Since giftMsgPlaying is false between calls, the size check alone decides; a head item
        // already waiting on a delayed retry keeps the size above 1, so no extra post is made.
        if (giftMsgQueue.size() == 1 && !giftMsgPlaying) {
            sendMessage(MSG_GIFT_MSG);
        }
    }

    /**
     * Posting, not calling directly, defers playback until the current work on the handler's
     * thread returns.
     */
    private void sendMessage(int what) {
        messageHandler.sendEmptyMessage(what);
    }

    /**
     * Rechecks isShowing so a stray message cannot restart a running banner; the end callback
     * hides the view and posts for the next item.
     */
    private void playTopNotify(TopNotifyBean bean) {
        if (!topDanmuView.isShowing) {
            topDanmuView.setVisibility(View.VISIBLE);
            topDanmuView.showNotify(bean, new GiftTopNotifyAnim.AnimationEndCallback() {
                @Override
                public void onComplete() {
                    topDanmuView.setVisibility(View.GONE);
                    sendMessage(MSG_TOP_NOTIFY);
                }
            });
        }
    }


    /**
     * 聊天房间内礼物消息 飘屏
     */
    private void playGiftMsg(GiftMsgBean bean) {
        //先找正在播放同一礼物的view，更新礼物
        for (CommonGiftAnimView view : giftViews
        ) {
            // First pass prefers a slot already showing the same gift, so repeated sends of one
            // gift update that slot instead of using a second one.
            if (view.isShowing()) {
                if (view.isSameGift(bean)) {
                    view.showGift(bean);
                    giftMsgPlaying = true;
                    break;
                }
            }
        }
        // Second pass runs only when no slot matched and takes the first idle slot in list order.
        if (!giftMsgPlaying) {
            //找空闲的view播放，或正在播放同一礼物的view更新
            for (CommonGiftAnimView view : giftViews
            ) {
                if (!view.isShowing()) {
                    //空闲的动画view，播放
                    view.showGift(bean);
                    giftMsgPlaying = true;
                    break;
                } else {
                    if (view.isSameGift(bean)) {
                        view.showGift(bean);
                        giftMsgPlaying = true;
                        break;
                    }
                }
            }
        }
        //如果都繁忙 其他的继续排队: it stays at the head of the queue and is tried again shortly
        if (giftMsgPlaying) {
            // The item was only peeked by the handler, so it is removed here once placed, and the
            // next one is tried at once.
            giftMsgQueue.poll();
            giftMsgPlaying = false;
            sendMessage(MSG_GIFT_MSG);
        } else {
            // With all three slots busy on other gifts, the retry comes every 500 ms until a slot
            // frees up or clearAll removes the message.
            messageHandler.sendEmptyMessageDelayed(MSG_GIFT_MSG, 500);
        }
    }

    private SVGAImageView svgaView;
    /**
     * Created on first SVGA gift and reused afterwards.
     */
    private SVGAParser svgaParser;

    private void playSvgaGift(GiftAnimBean bean) {
        // Returning while busy leaves nothing posted; the running animation's end callback posts
        // the next message.
        if (playing) {
            return;
        }
        playing = true;
        if (svgaParser == null) {
            svgaParser = new SVGAParser(context);
        }
        // The callback is replaced on each gift, so only the current gift's end posts the next
        // one.
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                playing = false;
                sendMessage(MSG_GIFT_ANIM);
            }

            @Override
            public void onRepeat() {
                // Stopping at the point where playback would loop makes each gift play through
                // once.
                svgaView.stopAnimation();
            }
        });
        // A malformed URL or any other exception from starting the decode lands in the catch,
        // which clears the flag and posts so the queue keeps draining.
        try {
            String animationUrl = bean.getAnimationUrl();
            svgaParser.decodeFromURL(new URL(animationUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // An empty dynamic entity plays the file as is, with no replaced images or
                    // text.
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                }

                // This override clears the flag and posts the next animation.
                @Override
                public void onError() {
                    playing = false;
                    sendMessage(MSG_GIFT_ANIM);
                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> list) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            sendMessage(MSG_GIFT_ANIM);
        }

    }


    /**
     * 播放礼物动画
     */
    private void playGiftAnim(GiftAnimBean bean) {
        // The handler peeks before polling, so it never passes null; a direct null call only
        // clears the flag and posts nothing.
        if (bean == null) {
            playing = false;
            return;
        }
        NetLogger.log("bean.getAnimationType() : " + bean.getAnimationType());
        // The suffix test is case-sensitive: "mp4" goes to VAP, while "svga" or "MP4" goes to
        // SVGA. A null type throws here.
        if (bean.getAnimationType().endsWith("mp4")) {
            playMp4(bean.getAnimationUrl());
        } else {
            playSvgaGift(bean);
        }

    }

    /**
     * Created by the no-argument Handler constructor, so it runs on the looper of the thread that
     * built this view; every queue is served from that one thread.
     */
    class MessageDispatcher extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_GIFT_MSG) {
                // Gift messages are peeked, not polled, because playGiftMsg removes the item only
                // after a slot accepts it.
                if (giftMsgQueue.peek() == null) {
                    //队列是空的
                    return;
                }
                //尝试播放动画
                playGiftMsg(giftMsgQueue.peek());
            }
            if (msg.what == MSG_GIFT_ANIM) {
                // Gift animations are polled before play; the type of the removed item then
                // decides the path.
                if (giftAnimQueue.peek() == null) {
                    //队列是空的
                    return;
                }
                //尝试播放动画
                playGiftAnim(giftAnimQueue.poll());
            }

            if (msg.what == MSG_TOP_NOTIFY) {
                if (topNotifyQueue.peek() == null) {
                    //队列是空的
                    return;
                }
                //尝试播放动画
                if (!topDanmuView.isShowing) {
                    playTopNotify(topNotifyQueue.poll());
                }
            }

            if (msg.what == MSG_ENTER_ROOM) {
                if (enterRoomQueue.peek() == null) {
                    //队列是空的
                    return;
                }
                //尝试播放动画
                if (!enterRoomView.isShowing) {
                    // The end callback posts for the next arrival; unlike the express and red-pack
                    // banners, visibility is not changed here.
                    enterRoomView.showNotify(enterRoomQueue.poll(), new EnterRoomNotifyView.AnimationEndCallback() {
                        @Override
                        public void onAnimationEnd() {
                            ChatRoomGiftAnimView.this.sendMessage(MSG_ENTER_ROOM);
                        }
                    });
                }
            }

            if (msg.what == MSG_TOP_EXPRESS) {
                if (expressQueue.peek() == null) {
                    //队列是空的
                    return;
                }
                //尝试播放动画
                if (!expressNotifyView.isShowing) {
                    // Shown just before playing and hidden in the end callback, which also posts
                    // for the next express item.
                    expressNotifyView.setVisibility(View.VISIBLE);
                    expressNotifyView.showNotify(expressQueue.poll(), new GiftTopNotifyExpressAnim.AnimationEndCallback() {
                        @Override
                        public void onAnimationEnd() {
                            expressNotifyView.setVisibility(View.GONE);
                            ChatRoomGiftAnimView.this.sendMessage(MSG_TOP_EXPRESS);
                        }
                    });
                }
            }


            if (msg.what == MSG_TOP_REDPACK) {
                if (redPackQueue.peek() == null) {
                    //队列是空的
                    return;
                }
                //尝试播放动画
                if (!redPackNotifyView.isShowing) {
                    redPackNotifyView.setVisibility(View.VISIBLE);
                    // Same pattern as the express banner, using the red-pack queue and its own
                    // callback type.
                    redPackNotifyView.showNotify(redPackQueue.poll(), new GiftTopNotiftyRedPackView.AnimationEndCallback() {
                        @Override
                        public void onComplete() {
                            redPackNotifyView.setVisibility(View.GONE);
                            ChatRoomGiftAnimView.this.sendMessage(MSG_TOP_REDPACK);
                        }
                    });
                }
            }

        }
    }

    /**
     * mp4 动画播放
     */
    public void playMp4(String url) {
        // Downloads are cached under the "vap" folder of external storage.
        String saveFilePathName = Environment.getExternalStorageDirectory().getPath() + "/vap";
        // The name depends only on the URL, so a second gift with the same URL finds the file and
        // skips the download.
        String fileName = FileNameUtil.fromUrl(url) + ".mp4";
        final File mp4File = new File(saveFilePathName + "/" + fileName);
        // For a cached file the flag is not set here; onVideoStart sets it once VAP begins.
        if (mp4File.exists()) {
            //如果存在 直接播放
            NetLogger.log("mp4File.exists()：" + mp4File.exists());
            // When busy, the cached gift is not played, and nothing is posted from here.
            if (playing) {
                return;
            }
            vapView.startPlay(mp4File);
            return;
        }

        // Busy while downloading, so a gift enqueued meanwhile waits in the queue.
        playing = true;
        // FileCallBack writes the body into the same directory and name checked above, so the next
        // call with this URL takes the cached branch.
        OkHttpUtils.get().url(url).build().
                execute(new FileCallBack(saveFilePathName, fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        NetLogger.log("视频下载错误：" + e.getMessage());
                        playing = false;
                        sendMessage(MSG_GIFT_ANIM);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // Playback of the fresh file then reports through the same VAP listener,
                        // whose completion or failure posts the next gift.
                        onDownloaded(response, id);
                    }

                    public void onDownloaded(File file, int id) {
                        NetLogger.log("视频下载成功" + file.getAbsolutePath());
                        vapView.startPlay(file);
                    }

                });

    }

}
