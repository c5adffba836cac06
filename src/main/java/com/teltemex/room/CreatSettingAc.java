/*
 * Edits the current room's settings. loadSettings fetches them by the current room id and fills
 * the title, announcement, cover and password views, and submitSettings posts the edited values to
 * updateRoom and closes on success. The password switch listener writes the shared password field
 * and tvPwd, and loadSettings detaches that listener while it applies server values, then
 * reattaches it. The screen reuses the create-room layout, and only the room owner sees the cover
 * frame. loadRoomBackgrounds refreshes bgList from the config API.
 */
package com.teltemex.room;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.CreateRoomBean;
import com.teltemex.module_base.base_api.res_data.RoomBgItemBean;
import com.teltemex.module_base.base_api.res_data.RoomSettingInfo;
import com.teltemex.module_base.base_dialog.PasswordDialog;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.DensityUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.PhotoPicker;
import com.teltemex.module_base.base_util.RouteNavigator;
import com.teltemex.module_base.constant.Constants;
import com.teltemex.module_base.room.FileUploader;
import com.teltemex.module_base.room.RoomManager;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reached through the router path.
 */
@Route(path = "/module_room/RoomSetting")
public class CreatSettingAc extends BaseAc {


    @BindView(R2.id.etTitle)
    EditText etTitle;
    @BindView(R2.id.etAnnouncement)
    EditText etAnnouncement;
    @BindView(R2.id.avaterIv)
    ImageView avaterIv;
    @BindView(R2.id.switch_item)
    Switch switchItem;
    @BindView(R2.id.tvPwd)
    TextView tvPwd;
    @BindView(R2.id.flConver)
    FrameLayout flConver;
    @BindView(R2.id.tvLivexy)
    TextView tvLivexy;


    /**
     * Null until loaded settings or a finished upload set it.
     */
    private String coverUrl;
    /**
     * An empty string means no password; it is set from loaded settings or by the dialog.
     */
    private String password = "";
    /**
     * Starts empty, and submitSettings adds it to the request only when it is non-empty.
     */
    private String background = "";

    /**
     * Holds the background URLs of the latest fetch, cleared and refilled as a whole.
     */
    private List<String> bgList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();

        // The listener is attached before loading, so the switch works at once; the later load
        // response swaps it out and back in.
        bindPasswordSwitch();

        loadSettings();

        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.HORIZONTAL);


        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                submitSettings();
            }
        });

        // The cover frame is shown only when RoomManager reports the user as owner, and hidden
        // otherwise.
        if (RoomManager.getInstance().isOwner()) {
            flConver.setVisibility(View.VISIBLE);
        } else {
            flConver.setVisibility(View.GONE);
        }
        tvLivexy.setOnClickListener(view -> {
            onLiveXyClick(view);
        });

        avaterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                PhotoPicker.getInstance().selectImage(CreatSettingAc.this, new PhotoPicker.PhotoPickerCallback() {
                    @Override
                    public void onSelected(String pathStr) {
                        // A failed upload leaves both the preview and coverUrl unchanged.
                        FileUploader.getInstance().uploadImage(CreatSettingAc.this, pathStr, 1, new FileUploader.FileUploadCallback() {
                            @Override
                            public void onSuccess(String url) {
                                // The preview is updated and coverUrl set only once the upload
                                // returns a URL.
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
     * Opens the H5 page at Constants.H5_BASE_PREFIX_ALT, and the view argument is not used.
     */
    private static void onLiveXyClick(View view) {
        RouteNavigator.open(Constants.H5_BASE_PREFIX_ALT);
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with the create screen, so that layout must contain tvPwd and flConver
        // or binding throws.
        return R.layout.room_ac_creat_room;
    }


    /**
     * Unlike the create screen, no title check runs before sending.
     */
    private void submitSettings() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("announcement", etAnnouncement.getText().toString());
        params.put("cover", coverUrl);
        params.put("password", password);
        // The room id comes from RoomManager's current room, so a room must already be current.
        params.put("roomId", RoomManager.getInstance().getCurrentRoomId());
        params.put("secret", switchItem.isChecked());
        params.put("title", etTitle.getText().toString().trim());
        if (!TextUtils.isEmpty(background)) {
            params.put("background", background);
        }

        // On success the screen toasts and finishes, and on failure it stays open and shows the
        // server message.
        ApiProvider.roomApi().updateRoom(RequestBuilder.build(params)).observe(this, new CommonBaseObserver(new ApiCallback<ApiResponse<CreateRoomBean>>() {
            @Override
            public void onSuccess(ApiResponse<CreateRoomBean> response) {
                ToastUtil.show(CreatSettingAc.this, "设置成功");
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(CreatSettingAc.this, msg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));

    }

    /**
     * Fetches the current room's settings and copies cover, announcement, title and password into
     * the fields and views.
     */
    private void loadSettings() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getCurrentRoomId());

        ApiProvider.roomApi().getRoomSettingInfo(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<RoomSettingInfo>>() {
            @Override
            public void onSuccess(ApiResponse<RoomSettingInfo> response) {
                // coverUrl takes the server cover, so a submit without a new upload keeps the
                // existing cover.
                coverUrl = response.getData().getCover();
                ImageLoader.getInstance().loadRoundImage(avaterIv, response.getData().getCover(), DensityUtil.dp2px(10.0F));
                etAnnouncement.setText(response.getData().getAnnouncement());
                etTitle.setText(response.getData().getTitle());
                // password, the switch and tvPwd are set while the listener is detached. Because
                // of that, this setChecked does not open the password dialog.
                switchItem.setOnCheckedChangeListener(null);
                // TextUtils.isEmpty treats null and empty alike, e.g. a password of 1234 turns the
                // switch on and shows 1234 in tvPwd, while an empty or null one leaves it off.
                password = response.getData().getPassword();
                if (TextUtils.isEmpty(password)) {
                    switchItem.setChecked(false);
                } else {
                    switchItem.setChecked(true);
                }
                tvPwd.setText(password);
                // Reattached only after the switch state is applied, so later user toggles again
                // open the dialog.
                bindPasswordSwitch();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }));
    }

    /**
     * Replaces any listener already on the switch, so calling it twice does not stack listeners.
     */
    private void bindPasswordSwitch() {
        switchItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked);
                // Turning on only opens the dialog, and password changes only if the dialog
                // reports an edit.
                if (isChecked) {
                    PasswordDialog dialog = new PasswordDialog(CreatSettingAc.this);
                    dialog.setOnPasswordEditListener(new PasswordDialog.OnPasswordEditListener() {
                        @Override
                        public void onEdit(String pwd) {
                            password = pwd;
                            dialog.dismiss();
                            tvPwd.setText(password);
                            ToastUtil.show(CreatSettingAc.this, "密码设置成功");
                        }
                    });

                    dialog.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            // This setChecked re-enters the listener with false, whose else branch
                            // also clears password and tvPwd.
                            switchItem.setChecked(false);
                            password = "";
                            tvPwd.setText(password);
                        }
                    });
                    dialog.show();
                } else {
                    // Turning the switch off always drops the password, both in the field and in
                    // tvPwd.
                    password = "";
                    tvPwd.setText(password);
                }
            }
        });
    }

    /**
     * Fetches background URLs for the current room and replaces bgList with them.
     */
    private void loadRoomBackgrounds() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomManager.getInstance().getCurrentRoomId());

        ApiProvider.configApi().fetchRoomBackgrounds(RequestBuilder.build(params)).observe(this, new CommonBaseObserver(new ApiCallback<ApiResponse<List<String>>>() {
            @Override
            public void onSuccess(ApiResponse<List<String>> response) {
                bgList.clear();
                // response.getData() must be non-null, because its entries are copied and then
                // counted.
                bgList.addAll(response.getData());
                List<RoomBgItemBean> list = new ArrayList<>();
                for (int i = 0; i < response.getData().size(); i++) {
                    RoomBgItemBean roomBgItemBean = new RoomBgItemBean();
                    // Only the first entry is marked selected, e.g. three URLs give items where
                    // only index 0 is selected.
                    if (i == 0) {
                        roomBgItemBean.setSelected(true);
                    }
                    roomBgItemBean.setUrl(response.getData().get(i));
                    list.add(roomBgItemBean);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }


}
