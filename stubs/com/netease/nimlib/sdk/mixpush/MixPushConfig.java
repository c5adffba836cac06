// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk 9.x, not served): third-party push settings (kept, not used).
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String hwAppId;
    public String hwCertificateName;
}
