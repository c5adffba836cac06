package com.teltemex.module_network.request;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON body of a POST request from its parameters.
 */
public class RequestBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static RequestBody build(Map<String, ?> params) {
        return RequestBody.create(JSON, GSON.toJson(params));
    }
}
