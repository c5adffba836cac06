/*
 * Shows one feed post with its paged comments, and lets the user send, reply to and delete
 * comments. start passes the post id as the "id" extra. initViews reads it back, wires the two
 * lists, the refresh layout and the input, then calls loadComments and loadFeedDetail. pageIndex
 * and replyUserId are shared by all the callbacks. A successful send or delete sets pageIndex to 1
 * and reloads, so the comment list is replaced, while load-more only moves on to the next page.
 * Each request is observed against this activity's lifecycle, and a failure shows the error text
 * as a toast.
 */
package com.teltemex.module_home.pyq;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.res_data.CommentBean;
import com.teltemex.module_base.base_api.res_data.FindBean;
import com.teltemex.module_base.base_dialog.ConfirmDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.KeyboardResizer;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.widget.HeartMeView;
import com.teltemex.module_base.widget.HeartView;
import com.teltemex.module_home.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PyqDetailsActivity extends BaseAc {
    private RecyclerView feedRecyclerView;
    private RecyclerView commentRecyclerView;
    private EditText commentInput;
    private TextView sendCommentView;
    private TextView commentCountView;
    private TextView likeCountView;
    private FindChildAdapter feedAdapter;
    private CommentListAdapter commentAdapter;
    /**
     * Sent as replyUserId with the next comment: 0 until a comment is tapped, and 0 again after a
     * comment is sent.
     */
    private int replyUserId = 0;
    /**
     * Holds the "id" extra once initViews runs, and every request here sends it as feedId.
     * getStringExtra gives null when the extra is absent.
     */
    private String feedId = "";
    /**
     * The next comment page to request, counting from 1. loadComments raises it only after a
     * successful page, so once page 1 has arrived it holds 2.
     */
    private int pageIndex = 1;

    private SmartRefreshLayout refreshLayout;

    /**
     * Opens the detail screen for feedId, stored under the "id" key that initViews reads.
     */
    public static void start(Context ctx, String feedId) {
        Intent intent = new Intent(ctx, PyqDetailsActivity.class);
        intent.putExtra("id", feedId);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pyq_details;
    }

    @Override
    public void initViews() {
        super.initViews();
        KeyboardResizer.attach(this);
        feedId = getIntent().getStringExtra("id");
        refreshLayout = findViewById(R.id.refresh_layout);
        commentCountView = findViewById(R.id.tv_comment_num);
        likeCountView = findViewById(R.id.tvZan);
        feedRecyclerView = findViewById(R.id.rv_find);
        commentRecyclerView = findViewById(R.id.rv_comment);
        commentInput = findViewById(R.id.et_comment);
        sendCommentView = findViewById(R.id.tv_send_comment);
        feedAdapter = new FindChildAdapter(1);
        feedRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        feedRecyclerView.setAdapter(feedAdapter);
        commentAdapter = new CommentListAdapter();
        // This callback does not reset pageIndex. The request uses the current page, so its result
        // goes through commentAdapter.addData rather than commentAdapter.setList.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops any running pull-to-refresh indicator before the next page is requested.
                refreshLayout.finishRefresh();
                commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                loadComments();
            }
        });
        // Pages load automatically as the list reaches its end, but not when the loaded comments
        // do not fill the screen.
        commentAdapter.getLoadMoreModule().setAutoLoadMore(true);
        commentAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        commentRecyclerView.setAdapter(commentAdapter);
        // Pull-to-refresh starts again from page 1, so the result goes through commentAdapter.setList.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadComments();
            }
        });
        // The refresh layout handles only the pull-down gesture; paging is left to the adapter's
        // load-more module.
        refreshLayout.setEnableLoadMore(false);
        // The comment request and the post request start together, and their answers may arrive in
        // either order.
        loadComments();
        loadFeedDetail();

        commentAdapter.setListener(new CommentListAdapter.CommentActionListener() {
            @Override
            public void onCommentClick(CommentBean commentBean) {
                // The tapped comment's author becomes the reply target, and the hint names that
                // author's nickname.
                replyUserId = commentBean.getUserId();
                commentInput.setHint("回复@" + commentBean.getNickname());
                setKeyboardVisible(true);
            }

            @Override
            public void onCommentDelete(CommentBean commentBean) {
                // A confirm dialog guards the delete. Both buttons close it, and only the positive
                // one calls deleteComment with the comment id.
                ConfirmDialog dialog = new ConfirmDialog(PyqDetailsActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage("确定要删除评论?");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        dialog.dismiss();
                        deleteComment(commentBean.getId());

                    }
                });
                dialog.show();

            }
        });

        // This runs on every layout pass. When the keyboard is down, the hint returns to the
        // default and replyUserId returns to 0.
        commentInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: with a 2400 px root view and a visible frame ending at 1500, height is
                // 900. That is above 800, so the keyboard counts as shown and the reply state is
                // kept.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int height = screenHeight - r.bottom;
                // The keyboard counts as shown when it covers more than a third of the screen
                boolean keyboardShown = height > screenHeight / 3;
                if (!keyboardShown) {
                    commentInput.setHint("说说你的想法...");
                    replyUserId = 0;

                }
            }
        });

        feedAdapter.setActionListener(new FindChildAdapter.FeedActionListener() {
            @Override
            public void onItemClick(FindBean entity) {

            }

            @Override
            public void onAvatarClick(String userId) {

            }

            @Override
            public void onLikeClick(FindBean bean, HeartMeView heartMeView, HeartView heartView, TextView likeTextView) {

            }

            // Of the feed callbacks, only the room click acts: it hands this activity and the room
            // id to RoomManager.
            @Override
            public void onRoomClick(String roomId) {
                RoomManager.getInstance().joinRoom(PyqDetailsActivity.this, roomId);

            }

            @Override
            public void onUserClick(String userId) {

            }
        });

        // A send tap is reported to Tracker before the comment is posted.
        sendCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                sendComment();
            }
        });


    }

    /**
     * Posts the input text as a comment on feedId, with replyUserId as the reply target. Empty
     * input shows a toast and sends nothing. Text made only of spaces is not empty to
     * TextUtils.isEmpty, so it is sent.
     */
    private void sendComment() {
        String content = commentInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(PyqDetailsActivity.this, "评论内容不能为空");
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);
        params.put("content", content);
        params.put("replyUserId", replyUserId);
        ApiProvider.feedApi().publishComment(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // On success the input is cleared and the reply target goes back to 0. The
                        // list then reloads from page 1, so the new comment arrives through
                        // setList.
                        commentInput.setText("");
                        replyUserId = 0;
                        pageIndex = 1;
                        loadComments();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(PyqDetailsActivity.this, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Requests page pageIndex of comments for feedId. Page 1 goes to commentAdapter.setList and later
     * pages go to commentAdapter.addData.
     */
    private void loadComments() {
        // The page number is read when the request is built, so resetting pageIndex before the
        // call picks which adapter method the result goes to.
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);
        params.put("page", pageIndex);
        ApiProvider.feedApi().getCommentList(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<List<CommentBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<CommentBean>> response) {
                        if (pageIndex == 1) {
                            commentAdapter.setList(response.getData());
                        } else {
                            commentAdapter.addData(response.getData());
                        }
                        // The increment happens only on success. A failed request leaves pageIndex
                        // unchanged, so the next load-more asks for the same page number.
                        pageIndex++;


                        // A page with fewer than 20 comments is the last one
                        if (response.getData().size() < 20) {
                            // loadMoreEnd stops further load-more requests. loadMoreComplete lets
                            // the next scroll to the end request page pageIndex.
                            commentAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            commentAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(PyqDetailsActivity.this, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh indicator once the request is done, whichever
                        // loader started it.
                        refreshLayout.finishRefresh();

                    }
                }));

    }

    /**
     * Fetches the post, fills the comment and like counters, and shows the post as the only item
     * of feedAdapter.
     */
    private void loadFeedDetail() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);
        ApiProvider.feedApi().getFeedDetail(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<FindBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<FindBean> response) {
                        // The feed's isSelf flag is passed to setOwnFeed. The list is redrawn
                        // because comments may already be bound.
                        commentAdapter.setOwnFeed(response.getData().isSelf());
                        commentAdapter.notifyDataSetChanged();
                        // Example: a commentCnt of 12 shows as "(12) ".
                        commentCountView.setText("(" + response.getData().getCommentCnt() + ") ");
                        likeCountView.setText("赞 " + response.getData().getLikeCnt());

                        // feedAdapter takes a list, so the single post is wrapped in a one-element
                        // list, and setList replaces whatever was shown before.
                        List<FindBean> data = new ArrayList<>();
                        data.add(response.getData());
                        feedAdapter.setList(data);

                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(PyqDetailsActivity.this, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                }));
    }

    /**
     * Deletes comment id, sent under the key "commendId". On success the list reloads from page 1,
     * so the removed comment drops out.
     */
    private void deleteComment(int id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("commendId", id);
        ApiProvider.feedApi().deleteComment(RequestBuilder.build(params))
                .observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        pageIndex = 1;
                        loadComments();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(PyqDetailsActivity.this, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }
}
