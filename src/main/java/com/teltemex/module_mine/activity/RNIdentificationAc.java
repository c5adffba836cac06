/*
 * Real-name verification form: the user types an ID number and a name and picks two ID-card
 * photos, front and back. Each photo goes through PhotoPicker, then FileUploader, and the returned
 * URL is both shown in its ImageView and kept in frontImage or backImage. Submitting checks that
 * all four values are non-empty, sends them to verifyIdCard, and on success opens
 * RNIdentificationStatusAc with status 0 and closes this form. The two text fields come from
 * @BindView, while the two image views are looked up by hand in initView.
 */
package com.teltemex.module_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.PhotoPicker;
import com.teltemex.module_base.room.FileUploader;
import com.teltemex.module_mine.R;
import com.teltemex.module_mine.R2;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.widget.ClearEditText;

import java.util.Map;

/**
 * Description: 实名认证
 */
@Route(path = "/module_mine/Identification")
public class RNIdentificationAc extends BaseAc {
    @BindView(R2.id.etIdentity)
    ClearEditText etIdentity;
    @BindView(R2.id.etName)
    ClearEditText etName;

    private ImageView ivIdcardBack;
    private ImageView ivIdcardFacade;
    /**
     * URL of the uploaded front photo; it stays empty until an upload succeeds, and submitAuth
     * refuses to send while it is empty.
     */
    private String frontImage = "";
    /**
     * URL of the uploaded back photo, with the same rule as frontImage.
     */
    private String backImage = "";

    /**
     * Launches with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RNIdentificationAc.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_real_name_idetification;
    }

    @Override
    public void initView() {
        super.initView();
        ivIdcardBack = findViewById(R.id.iv_idcard_back);
        ivIdcardFacade = findViewById(R.id.iv_idcard_facade);
        // Front photo chain: pick a local path, upload it with the fixed value 7 (the same value
        // the back photo uses), then show and remember the returned URL.
        ivIdcardFacade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                PhotoPicker.getInstance().pick(RNIdentificationAc.this, new PhotoPicker.PhotoPickerCallback() {
                    @Override
                    public void onSelected(String imagePath) {
                        FileUploader.getInstance().upload(RNIdentificationAc.this, imagePath, 7, new FileUploader.FileUploadCallback() {
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccess(String fileUrl) {
                                ImageLoader.getInstance().load(ivIdcardFacade, fileUrl);
                                // Set only after a successful upload, so a picked but failed photo
                                // never reaches the request.
                                frontImage = fileUrl;
                            }
                        });
                    }
                });
            }
        });
        // Back photo chain, identical to the front one except that it writes ivIdcardBack and
        // backImage.
        ivIdcardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                PhotoPicker.getInstance().pick(RNIdentificationAc.this, new PhotoPicker.PhotoPickerCallback() {
                    @Override
                    public void onSelected(String imagePath) {
                        FileUploader.getInstance().upload(RNIdentificationAc.this, imagePath, 7, new FileUploader.FileUploadCallback() {
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccess(String fileUrl) {
                                ImageLoader.getInstance().load(ivIdcardBack, fileUrl);
                                backImage = fileUrl;
                            }
                        });
                    }
                });
            }
        });
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Both fields are read at tap time and passed without trimming, so text made only
                // of spaces passes the empty checks.
                submitAuth(etIdentity.getText().toString(), etName.getText().toString());
            }
        });
    }

    /**
     * 提交修改
     *
     * @param idcard 身份证号
     * @param name   真实姓名
     */
    private void submitAuth(String idcard, String name) {
        // The checks run in a fixed order: ID number, name, back photo, front photo. The first
        // empty one shows a toast and returns, so a tap gives at most one message.
        // TextUtils.isEmpty treats null and zero length alike.
        if (TextUtils.isEmpty(idcard)) {
            ToastUtil.show(this, "");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "");
            return;
        }

        if (TextUtils.isEmpty(backImage)) {
            ToastUtil.show(this, "");
            return;
        }
        if (TextUtils.isEmpty(frontImage)) {
            ToastUtil.show(this, "");
            return;
        }
        // The map keys are the names under which the four values are sent. The map is passed
        // through RequestBuilder.build to verifyIdCard.
        Map<String, Object> params = new ArrayMap<>();
        params.put("idcard", idcard);
        params.put("name", name);
        params.put("backImage", backImage);
        params.put("frontImage", frontImage);
        // observe(this, …) ties delivery of the result to this activity's lifecycle.
        ApiProvider.mainApi().verifyIdCard(RequestBuilder.build(params)).observe(this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                ToastUtil.show(RNIdentificationAc.this, "");
                // Status 0 is the value RNIdentificationStatusAc.start documents as under review.
                // finish() takes the form off the back stack, so Back from the status screen does
                // not return to it.
                RNIdentificationStatusAc.start(RNIdentificationAc.this, 0);
                finish();
            }

            @Override
            public void onFail(String msg) {
                // The failure message from the callback is shown to the user unchanged.
                super.onFail(msg);
                ToastUtil.show(RNIdentificationAc.this, msg);
            }
        }));

    }
}
