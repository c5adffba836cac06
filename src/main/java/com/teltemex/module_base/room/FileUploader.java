/*
 * Runs each upload on one background thread: send reads the whole file, puts its name, Base64
 * bytes and type into a request built by RequestBuilder, posts it to file/upload with the shared
 * OkHttp client and reads code and data from the reply. upload then posts the URL, or the failure,
 * to the main thread.
 */
package com.teltemex.module_base.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltemex.module_network.api1.livedata.LiveDataRetrofitClient;
import com.teltemex.module_network.config.ApiConfig;
import com.teltemex.module_network.request.RequestBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads a local file to the app's server (file/upload: the file's name, its bytes in Base64 and
 * the upload type the caller names) and hands back the file's URL, on the main thread.
 */
public class FileUploader {
    private static final FileUploader INSTANCE = new FileUploader();

    public interface FileUploadCallback {
        void onSuccess(String url);

        void onFailure();
    }

    /**
     * One thread, so uploads run one at a time in the order they are asked for; this class never
     * shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FileUploader getInstance() {
        return INSTANCE;
    }

    /**
     * The callback runs once per call, always on the main thread: onSuccess with the URL when send
     * returns one, onFailure when it returns null.
     */
    public void upload(Context context, String path, int type, FileUploadCallback callback) {
        executor.execute(() -> {
            String url = send(path, type);
            mainHandler.post(() -> {
                if (url == null) {
                    callback.onFailure();
                } else {
                    callback.onSuccess(url);
                }
            });
        });
    }

    public void uploadImage(Context context, String path, int type, FileUploadCallback callback) {
        upload(context, path, type, callback);
    }

    /**
     * The uploaded file's URL, or null when the file cannot be read or the server refuses it.
     */
    private String send(String path, int type) {
        try {
            File file = new File(path);
            Map<String, Object> params = new ArrayMap<>();
            params.put("type", type);
            params.put("fileName", file.getName());
            // The whole file is read into memory, and Base64 grows it by a third: a 3 MB image
            // becomes a 4 MB string. NO_WRAP leaves out line breaks.
            params.put("content", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
            Request request = new Request.Builder()
                    .url(ApiConfig.BASE_URL + "file/upload")
                    .post(RequestBuilder.build(params))
                    .build();
            // execute blocks the upload thread until the reply comes; the response is closed by
            // try-with-resources.
            try (Response response = LiveDataRetrofitClient.httpClient().newCall(request).execute()) {
                JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
                // Only code 0 counts as success, and data must then be the URL as a string; a
                // missing field, a null body or a reply that is not a JSON object throws a
                // RuntimeException, caught below.
                return envelope.get("code").getAsInt() == 0 ? envelope.get("data").getAsString() : null;
            }
        } catch (IOException | RuntimeException e) {
            // I/O and parsing errors alike become null, so no exception escapes to the executor
            // and the caller always hears back.
            return null;
        }
    }
}
