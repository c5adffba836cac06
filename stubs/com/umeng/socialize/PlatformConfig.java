// Stand-in for Umeng share (com.umeng.umsdk:share-core, a share/sign-in service): keeps the WeChat and QQ app ids and file providers.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;
    private static String weixinFileProvider;
    private static String qqId;
    private static String qqKey;
    private static String qqFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String fileProvider) {
        weixinFileProvider = fileProvider;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static void setQQFileProvider(String fileProvider) {
        qqFileProvider = fileProvider;
    }
}
