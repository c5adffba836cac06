/*
 * Lets the user edit their signature. The current value arrives in the "content" extra from
 * start() and fills the field, and a live counter shows the typed length against 100. Tapping
 * submit sends the text as "signature" to updateUser, and a successful response shows a toast and
 * closes the screen.
 */
package com.teltemex.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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

public class EditSignAc extends BaseAc {

    @BindView(4195)
    EditText etSign;

    @BindView(4770)
    TextView submitTv;

    @BindView(4974)
    TextView tvTextNumber;

    private String content = "";

    public static void start(Context context, String content){
        Intent intent = new Intent(context, EditSignAc.class);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_edit_sign;
    }

    @Override
    public void initView() {
        super.initView();

        // Null when launched without start(), in which case setText leaves the field empty.
        this.content = getIntent().getStringExtra("content");
        etSign.setText(content);

        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Builds the counter from the editable's current length. For example, 37
                // characters shows "37/100". The 100 appears only in the text here.
                tvTextNumber.setText(""+edit.length()+"/100");
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                submitSignature();
            }
        });


    }


    private void submitSignature() {

        Map<String, Object> params = new ArrayMap<>();
        // Sent exactly as typed, including empty text. The lifecycle-bound observe delivers the
        // result only while the activity is active.
        params.put("signature", etSign.getText().toString());
        ApiProvider.mainApi().updateUser(RequestBuilder.build(params))
                .observe(this,new CommonBaseObserver<>(new ApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        handleResult((ApiResponse<Boolean>) data);
                    }

                    public void handleResult(ApiResponse<Boolean> response) {
                        // On a false success flag nothing is shown and the screen stays open. This
                        // callback defines no onFail of its own.
                        if(response.isSuccess()){
                            ToastUtil.make(EditSignAc.this,"").show();
                            EditSignAc.this.finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }
}
