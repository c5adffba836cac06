// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): hands out the service stand-ins, which talk to imcloud.ImCloud.
package com.netease.nimlib.sdk;

public class NIMClient {

    public static <T> T getService(Class<T> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }
}
