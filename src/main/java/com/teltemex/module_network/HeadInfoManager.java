/*
 * Holds, as a single instance, the values a request may need: an authorization token and
 * coordinates persisted in a private SharedPreferences file, in-memory user id and coordinates,
 * the manifest channel, and a user agent limited to printable ASCII. init must run before
 * getInstance, which throws otherwise. Only the first init creates the instance, and later calls
 * leave it and its context unchanged.
 */
package com.teltemex.module_network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;

/*
头信息管理类
 */
public class HeadInfoManager {

    private static HeadInfoManager instance;
    private Context context;
    private String userId = "";
    public static final String PREF_NAME = "http_head_info";

    // SharedPreferences
    private static SharedPreferences prefs;

    // Editor for Shared preferences
    private static SharedPreferences.Editor prefsEditor;

    private static String KEY_AUTHORIZATION = "HEAD_Authorization";
    private static String KEY_LATITUDE = "HEAD_Latitude";
    private static String KEY_LONGITUDE = "HEAD_Longitude";

    /**
     * In-memory coordinates, kept apart from the persisted pair behind saveLatitude and
     * getSavedLatitude; writing one pair never updates the other.
     */
    private String latitude = "";
    private String longitude = "";

    // Constructor
    private HeadInfoManager(Context context) {
        this.context = context;
        // prefs and prefsEditor are static but are assigned here, and the constructor runs only
        // from the first init call.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new HeadInfoManager(context);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Context getContext() {
        return context;
    }

    public static synchronized HeadInfoManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }

    public void setAuthorization(String value) {
        prefsEditor.putString(KEY_AUTHORIZATION, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getAuthorization sees the new value immediately.
        prefsEditor.apply();
    }

    public String getAuthorization() {
        return prefs.getString(KEY_AUTHORIZATION, "");
    }

    public void saveLatitude(String value) {
        prefsEditor.putString(KEY_LATITUDE, value);
        prefsEditor.apply();
    }

    public String getSavedLatitude() {
        return prefs.getString(KEY_LATITUDE, "");
    }

    public void saveLongitude(String value) {
        prefsEditor.putString(KEY_LONGITUDE, value);
        prefsEditor.apply();
    }

    public String getSavedLongitude() {
        return prefs.getString(KEY_LONGITUDE, "");
    }

    public void clearAuthorization() {
        // Clearing stores the empty value instead of removing the key, so getAuthorization returns
        // the same result as when nothing was ever saved.
        prefsEditor.putString(KEY_AUTHORIZATION, "");
        prefsEditor.apply();
    }

    /**
     * The distribution channel, from the manifest's UMENG_CHANNEL meta-data; "" when it has none.
     */
    public String getChannel() {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getUserAgent() {
        String userAgent;
        // getDefaultUserAgent exists only from API 17, so older devices, and any exception from
        // that call, fall back to the http.agent system property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
