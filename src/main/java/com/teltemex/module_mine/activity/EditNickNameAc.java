/*
 * Lets the user change their nickname. start() passes the current value in the "content" extra,
 * and initView fills the field with it and wires the submit button. submitNickname sends the field
 * text as "nickname" to the updateUser endpoint. A successful response shows a toast and closes
 * the screen; a failure shows the server's message and leaves the screen open.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.teltemex.module_base.base_ac.BaseAc;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.net.CommonBaseObserver;
import com.teltemex.module_base.base_im.common.ToastUtil;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.request.RequestBuilder;

import java.util.Map;

public class EditNickNameAc extends BaseAc {

    @BindView(4191)
    EditText etName;

    @BindView(4770)
    TextView submitTv;

    private String content = "";

    public static void start(Context context, String content){
        Intent intent = new Intent(context,EditNickNameAc.class);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_edit_nickname;
    }

    @Override
    public void initView() {
        super.initView();

        // Null if the activity was started without start(), and setText then leaves the field
        // empty.
        this.content = getIntent().getStringExtra("content");
        etName.setText(content);


        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                submitNickname();
            }
        });


    }


    private void submitNickname() {

        Map<String, Object> params = new ArrayMap<>();
        // Sends the text exactly as typed, with no trimming or length check, so an empty nickname
        // is sent too.
        params.put("nickname", etName.getText().toString());
        // observe uses the activity as the lifecycle owner, so the result is delivered only while
        // the screen is active and the observer is removed when the activity is destroyed.
        ApiProvider.mainApi().updateUser(RequestBuilder.build(params))
                .observe(this,new CommonBaseObserver<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes an ApiResponse<Boolean>, but only its success flag is
                        // read; the Boolean payload is ignored.
                        handleResult((ApiResponse<Boolean>) data);
                    }

                    public void handleResult(ApiResponse<Boolean> response) {
                        // When the flag is false nothing happens, and the screen stays open with
                        // the user's text.
                        if(response.isSuccess()){
                            ToastUtil.show(EditNickNameAc.this,"");
                            EditNickNameAc.this.finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(String desc) {
                        super.onFail(desc);
                        ToastUtil.show(EditNickNameAc.this,desc);
                    }
                }));
    }


}
