// Stand-in for Huawei push (com.huawei.hms:push, a push service not served here): a received push message; no push arrives here, the app only logs it.
package com.huawei.hms.push;

public class RemoteMessage {
}
