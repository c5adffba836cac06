/*
 * Loads the user's own profile into the avatar, nickname, signature and height rows, and loads it
 * again on each resume so changes made on the nickname and signature screens show on return. For
 * the avatar, a picked photo is uploaded with type UPLOAD_AVATAR and the returned URL is saved as
 * the avatar field. For the height, the picker's value is saved as the height field. Each save
 * goes through update, which sends one field and then reloads the whole profile. The nickname,
 * signature and height rows ignore taps until a load has set userInfo.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.UserInfo;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.PhotoPicker;
import com.teltemex.module_base.base_util.PickerUtils;
import com.teltemex.module_base.room.FileUploader;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

/**
 * Edits the own profile: the avatar (picked, uploaded, saved), the height (picker), and the
 * nickname and signature on their own screens. The profile is loaded again on every resume.
 */
public class UserInfoEditAc extends BaseAc {

    /** The upload type of an avatar picture. */
    private static final int UPLOAD_AVATAR = 2;

    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvSign;
    private TextView tvHeight;
    /**
     * The last loaded profile; null before the first successful load, which the row handlers
     * check.
     */
    private UserInfo userInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoEditAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_user_info_edit;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("编辑资料");
        ivAvatar = findViewById(R.id.ivAvatar);
        tvNickName = findViewById(R.id.tvNickName);
        tvSign = findViewById(R.id.tvSign);
        tvHeight = findViewById(R.id.tvHeight);
        // Three asynchronous steps run in order: pick, upload, then update; a failed upload shows
        // a toast and saves nothing.
        findViewById(R.id.llAvatar).setOnClickListener(v -> PhotoPicker.getInstance().pick(this,
                path -> FileUploader.getInstance().upload(this, path, UPLOAD_AVATAR, new FileUploader.FileUploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        update("avatar", url);
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.show(UserInfoEditAc.this, "上传失败");
                    }
                })));
        findViewById(R.id.llNickName).setOnClickListener(v -> {
            if (userInfo != null) {
                // Passes the current value so the edit screen opens prefilled; nothing is read
                // back here, and the next reload on resume shows any change.
                EditNickNameAc.start(this, userInfo.getNickname());
            }
        });
        findViewById(R.id.llSign).setOnClickListener(v -> {
            if (userInfo != null) {
                EditSignAc.start(this, userInfo.getSignature());
            }
        });
        findViewById(R.id.llHeight).setOnClickListener(v -> {
            if (userInfo != null) {
                // The picker gets tvHeight and the current height as its start value; the chosen
                // height is sent as the height field.
                PickerUtils.showHeightPicker(this, tvHeight, height -> update("height", height), userInfo.getHeight());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A load runs on every resume, so returning from the edit screens shows their changes.
        loadUserInfo();
    }

    private void loadUserInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("targetUserId", "");
        ApiProvider.mainApi().getUserInfo(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        userInfo = response.getData();
                        ImageLoader.getInstance().loadAvatar(ivAvatar, userInfo.getAvatar());
                        tvNickName.setText(userInfo.getNickname());
                        tvSign.setText(userInfo.getSignature());
                        // A height of 0 or less counts as unset and shows an empty label; e.g. 175
                        // shows "175cm".
                        tvHeight.setText(userInfo.getHeight() > 0 ? userInfo.getHeight() + "cm" : "");
                    }
                }));
    }

    /**
     * Sends only the given field, so one call changes one attribute; e.g. update("avatar", url)
     * sends just the avatar.
     */
    private void update(String field, Object value) {
        Map<String, Object> params = new ArrayMap<>();
        params.put(field, value);
        ApiProvider.mainApi().updateUser(RequestBuilder.build(params)).observe(this,
                new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // The whole profile is reloaded instead of setting one view, so the screen
                        // shows what the server stored.
                        loadUserInfo();
                    }
                }));
    }
}
