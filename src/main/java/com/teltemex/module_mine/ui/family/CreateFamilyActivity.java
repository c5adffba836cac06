/*
 * Collects a family cover image, name and notice, then asks for confirmation in a summary dialog
 * before sending a create request. Picking an image goes through PhotoPicker and then
 * FileUploader, and only a successful upload sets coverUrl, which submit requires. submit checks
 * the cover, name and notice, fills a CreateFamilyDialog with them and the current user's
 * nickname, and that dialog's confirm button posts the request. On success the activity shows a
 * toast and finishes; on failure it shows the server's message and stays open.
 */
package com.teltemex.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_base.base_util.ImageLoader;
import com.teltemex.module_base.base_util.PhotoPicker;
import com.teltemex.module_base.room.FileUploader;
import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

public class CreateFamilyActivity extends BaseAc {

    /**
     * Opens this screen from any Context without extras, so nothing is preset in the form.
     */
    public static void start(Context mContext){
        Intent intent = new Intent(mContext, CreateFamilyActivity.class);
        mContext.startActivity(intent);
    }

    private EditText nameEdit;
    private EditText noticeEdit;
    private TextView submitView;
    private ImageView iconView;
    /**
     * Remote URL of the uploaded cover. It stays null until an upload succeeds and is replaced by
     * each later successful upload.
     */
    private String coverUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_family;
    }

    @Override
    public void initViews() {
        super.initViews();

        nameEdit = findViewById(R.id.et_fm_name);
        noticeEdit = findViewById(R.id.et_fm_notice);
        submitView = findViewById(R.id.tv_apply);
        iconView = findViewById(R.id.iv_icon);

        // Method references send both clicks to the private handlers below, so the flow starts
        // only from these two views.
        iconView.setOnClickListener(this::onIconViewClick);
        submitView.setOnClickListener(this::onApplyClick);
    }

    private void onIconViewClick(View view){
      com.bytedance.applog.tracker.Tracker.onClick(view);
      // The preview and coverUrl are set only inside the upload callback. The image shown is then
      // the uploaded copy, and a failed upload leaves any earlier cover unchanged.
      PhotoPicker.getInstance().pick(this, new PhotoPicker.PhotoPickerCallback() {
          @Override
          public void onSelected(String path) {
              FileUploader.getInstance().upload(CreateFamilyActivity.this, path, 6, new FileUploader.FileUploadCallback() {
                  @Override
                  public void onSuccess(String url) {
                      ImageLoader.getInstance().loadImage(iconView, url);
                      coverUrl = url;
                  }

                  @Override
                  public void onFailure() {

                  }
              });
          }
      });
    }

    private void onApplyClick( View view ){
        submit();
    }

    /**
     * Checks the cover, then the name, then the notice, and stops at the first empty one after a
     * toast. Text is taken as typed with no trimming, so a name of only spaces passes
     * TextUtils.isEmpty.
     */
    private void submit(){
        if( TextUtils.isEmpty(coverUrl) ){
            ToastUtil.show(this, "头像不能为空");
            return;
        }

        String familyName = nameEdit.getText().toString();
        if( TextUtils.isEmpty(familyName) ){
            ToastUtil.show(this, "公会名称不能为空");
            return;
        }

        String notice = noticeEdit.getText().toString();
        if( TextUtils.isEmpty(notice) ){
            ToastUtil.show(this, "公告不能为空");
            return;
        }

        CreateFamilyDialog dialog = new CreateFamilyDialog();
        dialog.setFamilyName(familyName);
        dialog.setIcon(coverUrl);
        dialog.setNotice(notice);
        // Calls getNickname directly on getUserInfo's result, so user info must be loaded before
        // submit runs.
        dialog.setPatriarch(UserManager.getInstance().getUserInfo().getNickname());
        dialog.setCancel("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();

                // The keys are the request field names. familyName and notice are the values
                // captured when submit ran, while coverUrl is read from the field at confirm time.
                Map<String, Object> map = new ArrayMap<>();
                map.put("announcement", notice);
                map.put("cover", coverUrl);
                map.put("title", familyName);


                // Observing with the activity as lifecycle owner ties delivery of the result to
                // this activity's lifecycle.
                ApiProvider.familyApi()
                        .createFamily(RequestBuilder.build(map))
                        .observe(CreateFamilyActivity.this, new CommonBaseObserver<>(new ApiCallback<ApiResponse<Boolean>>() {
                            @Override
                            public void onSuccess(ApiResponse<Boolean> data) {
                                ToastUtil.show(CreateFamilyActivity.this, "提交审核");
                                CreateFamilyActivity.this.finish();
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                ToastUtil.show(CreateFamilyActivity.this, msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Runs once the response has been handled and removes the loading
                                // indicator.
                                CreateFamilyActivity.this.dismissLoading();
                            }
                        }));
            }
        });
        dialog.showDialog(CreateFamilyActivity.this.getSupportFragmentManager());
    }



}
