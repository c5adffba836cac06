// Stand-in for Umeng share (com.umeng.umsdk:share-core, a share/sign-in service): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
