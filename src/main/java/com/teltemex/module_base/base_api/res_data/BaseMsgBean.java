package com.teltemex.module_base.base_api.res_data;

/**
 * The JSON attached to a chat-room message: its payload is in data.
 */
public class BaseMsgBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
