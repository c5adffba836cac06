package com.teltemex.module_network.bean;

/**
 * The backend's envelope {"code": int, "msg": string, "data": any}; a response is a success iff
 * its code is 0.
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
