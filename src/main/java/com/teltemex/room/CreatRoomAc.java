/*
 * Collects a new room's title, announcement, cover image and optional password, posts them to
 * createRoom, then joins the created room and closes once that join completes. The cover starts as
 * the logged-in user's avatar, and an image picked and uploaded through the avatar view replaces
 * it. The password switch opens PasswordDialog, which writes the shared password field. submitRoom
 * reads coverUrl, password and the switch state only at submit time.
 */
package com.teltemex.room;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.CreateRoomBean;
import com.teltemex.module_base.callback.EventCallback;
import com.teltemex.module_base.base_dialog.PasswordDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.PhotoPicker;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.constant.Constants;
import com.teltemex.module_base.room.FileUploader;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

/**
 * Opened either through the router path or through start.
 */
@Route(path = "/module_room/RoomCreate")
public class CreatRoomAc extends BaseAc {
    @BindView(R2.id.rvBg)
    RecyclerView rvBg;
    @BindView(R2.id.etTitle)
    EditText etTitle;
    @BindView(R2.id.etAnnouncement)
    EditText etAnnouncement;
    @BindView(R2.id.avaterIv)
    ImageView avaterIv;
    @BindView(R2.id.switch_item)
    Switch switchItem;
    @BindView(R2.id.tvRoomBgTitle)
    TextView tvRoomBg;
    @BindView(R2.id.tvLivexy)
    TextView tvLivexy;

    /**
     * Null until user info or a finished upload sets it, and sent as is in the create request.
     */
    private String coverUrl;
    /**
     * An empty string means no password, and only PasswordDialog's onEdit sets anything else.
     */
    private String password = "";

    public static void start(Context context){
        Intent starter = new Intent(context, CreatRoomAc.class);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        super.initView();

        // The background title and list are both hidden, so this screen offers no background
        // choice.
        tvRoomBg.setVisibility(View.GONE);


        // Switching on does not set a password by itself, and password only changes if the dialog
        // reports an edit.
        switchItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked);
            if (isChecked) {
                PasswordDialog dialog = new PasswordDialog(this);
                dialog.setOnPasswordEditListener(new PasswordDialog.OnPasswordEditListener() {
                    @Override
                    public void onEdit(String pwd) {
                        password = pwd;
                        dialog.dismiss();
                        ToastUtil.show(CreatRoomAc.this,"密码设置成功");
                    }
                });

                dialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        // Unchecking here re-enters this listener with false, whose else branch
                        // resets password to an empty string.
                        switchItem.setChecked(false);
                    }
                });
                dialog.show();
            } else {
                password = "";
            }
        });
        rvBg.setVisibility(View.GONE);
        tvLivexy.setOnClickListener(view -> {
            onLiveXyClick(view);
        });
        findViewById(R.id.tv_submit).setOnClickListener(view -> {
            onSubmitClick(view);
        });

        //默认头像
        if (UserManager.getInstance().getUserInfo() != null) {
            // The default cover is the user's current avatar, and coverUrl stays null when no user
            // info is loaded.
            coverUrl = UserManager.getInstance().getUserInfo().getAvatar();
            ImageLoader.getInstance().loadRoundImage(avaterIv, coverUrl, DensityUtil.dp2px(10.0F));
        }

        avaterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                PhotoPicker.getInstance().selectImage(CreatRoomAc.this, new PhotoPicker.PhotoPickerCallback() {
                    @Override
                    public void onSelected(String pathStr) {
                        // A failed upload leaves both the preview and coverUrl at their previous
                        // values.
                        FileUploader.getInstance().uploadImage(CreatRoomAc.this, pathStr, 1, new FileUploader.FileUploadCallback() {
                            @Override
                            public void onSuccess(String url) {
                                // The preview is only swapped after the upload returns a URL, so
                                // coverUrl always matches an uploaded image.
                                ImageLoader.getInstance().loadRoundImage(avaterIv, url, DensityUtil.dp2px(10.0F));
                                coverUrl = url;
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Opens the H5 page at Constants.H5_BASE_PREFIX_ALT, and the clicked view is not used.
     */
    private static void onLiveXyClick(View view) {
        RouteNavigator.open(Constants.H5_BASE_PREFIX_ALT);
    }

    private void onSubmitClick(View view) {
        submitRoom();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_ac_creat_room;
    }

    private void submitRoom() {
        // The title is the only field that is checked, and submission stops with a toast when it
        // is empty.
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtil.show(this, "请输入房间名称");
            return;
        }
        // secret mirrors the switch and password holds the dialog value, so a room with the switch
        // on but no password entered sends secret true with an empty password.
        Map<String, Object> params = new ArrayMap<>();
        params.put("announcement", etAnnouncement.getText().toString());
        params.put("cover", coverUrl);
        params.put("password", password);
        params.put("secret", switchItem.isChecked());
        params.put("title", etTitle.getText().toString().trim());

        // The request is observed with this activity as lifecycle owner, and onFail shows the
        // server message in a toast.
        ApiProvider.roomApi().createRoom(RequestBuilder.build(params)).observe(this, new CommonBaseObserver(new ApiCallback<ApiResponse<CreateRoomBean>>() {
            @Override
            public void onSuccess(ApiResponse<CreateRoomBean> response) {
                // response.getData() must be non-null here, because its room id is read to join
                // the room.
                ToastUtil.show(CreatRoomAc.this, "创建成功");
                // This screen closes once the join is answered: a closed screen would drop the answer.
                RoomManager.getInstance().joinRoomWithCallback(CreatRoomAc.this, response.getData().getRoomId(), new EventCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onComplete() {
                        // Success, error and cancel do nothing here, so closing depends on the
                        // join reporting completion.
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(CreatRoomAc.this, msg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));

    }
}
