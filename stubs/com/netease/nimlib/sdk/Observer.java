// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): an event listener, called on the main looper.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
