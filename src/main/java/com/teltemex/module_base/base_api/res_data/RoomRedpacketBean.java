package com.teltemex.module_base.base_api.res_data;

/**
 * A room red pack shown on the public screen; expireTime in ms.
 */
public class RoomRedpacketBean {

    private String packageId;
    private boolean notifyAll;
    private long expireTime;

    public String getPackageId() {
        return packageId;
    }

    public boolean isNotifyAll() {
        return notifyAll;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
