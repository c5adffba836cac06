/*
 * Checks how CommonBaseObserver passes an API answer on to an ApiCallback, recording each callback
 * in events in call order. Two tests feed it a parsed refusal directly and compare the sequence
 * and the toast, with and without showErrorMsg. The third sends a real request to a port nothing
 * listens on and waits for the failure.
 */
package com.teltemex.module_base.base_api.net;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_network.api1.livedata.ApiCallback;
import com.teltemex.module_network.bean.ApiResponse;
import com.teltemex.module_network.config.ApiConfig;
import com.teltemex.module_network.request.RequestBuilder;
import com.teltemex.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** How every API answer reaches its ApiCallback. */
public class CommonBaseObserverTest extends AppTestBase {

    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records each callback as a string, with its arguments, so tests can compare the whole
     * sequence at once.
     */
    private <T> ApiCallback<T> callback(final boolean showErrorMsg) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                events.add("success");
            }

            @Override
            public void onErrorCode(int code, String msg) {
                events.add("errorCode " + code + " " + msg);
            }

            @Override
            public void onFail(String msg) {
                events.add("fail " + msg);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public boolean showErrorMsg() {
                return showErrorMsg;
            }
        };
    }

    private static ApiResponse<Object> refused() {
        // A refusal as the server would send it, parsed through Gson: a code, a message and null
        // data.
        return new Gson().fromJson("{\"code\":1005002,\"msg\":\"余额不足\",\"data\":null}", ApiResponse.class);
    }

    @Test
    public void errorCodeGoesToOnErrorCodeThenOnFailAndIsShown() {
        // Calling onChanged directly delivers the answer at once, without any LiveData or network.
        new CommonBaseObserver<>(callback(true)).onChanged(refused());

        // A refusal reaches onErrorCode, then onFail with the same message, then onFinish, and the
        // message is shown as a toast.
        assertEquals(Arrays.asList("errorCode 1005002 余额不足", "fail 余额不足", "finish"), events);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showErrorMsgFalseSuppressesTheToast() {
        new CommonBaseObserver<>(callback(false)).onChanged(refused());

        // The callback sequence is unchanged; only the toast is left out.
        assertEquals(Arrays.asList("errorCode 1005002 余额不足", "fail 余额不足", "finish"), events);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void unreachableServerGoesToOnFail() throws Exception {
        // Opening a server socket on a free port and closing it leaves a port that refuses
        // connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            // BASE_URL is static, so later requests in the same process also go to this port.
            ApiConfig.BASE_URL = "http://localhost:" + closed.getLocalPort() + "/";
        }
        ApiProvider.configApi().fetchCommonConfig(RequestBuilder.build(new ArrayMap<String, Object>()))
                .observeForever(new CommonBaseObserver<>(callback(true)));

        // The request runs asynchronously, so the test waits for onFinish before checking.
        waitUntil(() -> events.contains("finish"));
        // A transport failure skips onErrorCode and reaches onFail with a fixed message.
        assertEquals(Arrays.asList("fail 系统繁忙!", "finish"), events);
    }
}
