/*
 * Singleton around the "config" SharedPreferences file. getInstance has to be called first,
 * because it fills the static prefs and context fields that every instance method uses. Typed
 * values are written asynchronously with apply. Search history lives in a separate
 * "search_history" file as one comma-joined string and is written with the synchronous commit.
 */
package com.teltemex.module_base.base_util;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {

    public static final String PREFS_NAME = "config";

    /**
     * Created once from the application context on the first getInstance call; later calls reuse
     * it.
     */
    private static SharedPreferences prefs;
    private static ConfigPrefs INSTANCE = new ConfigPrefs();
    /**
     * Overwritten by every getInstance call; the search-history methods use whichever context was
     * passed last.
     */
    public static Context context;

    private ConfigPrefs() {

    }

    public static ConfigPrefs getInstance(Context context) {
        ConfigPrefs.context = context;

        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        return INSTANCE;
    }

    /**
     * Only Integer, String, Boolean, Float and Long are written; any other type, including null,
     * is ignored.
     */
    public void putValue(String key, Object obj){
        if(obj instanceof Integer){
            prefs.edit().putInt(key, (Integer) obj).apply();
        }
        else if(obj instanceof String){
            prefs.edit().putString(key, (String) obj).apply();
        }
        else if(obj instanceof Boolean){
            prefs.edit().putBoolean(key, (Boolean) obj).apply();
        }
        else if(obj instanceof Float){
            prefs.edit().putFloat(key, (Float) obj).apply();
        }
        else if(obj instanceof Long){
            prefs.edit().putLong(key, (Long) obj).apply();
        }
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getString2(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public <T> T getValue(String key, T defaultValue) {

        // A null default is treated as a String request, so getValue(key, null) returns the stored
        // string or null.
        if(defaultValue instanceof String || defaultValue == null) {
            return (T) prefs.getString(key, (String) defaultValue);
        }

        if(defaultValue instanceof Integer){
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) defaultValue));
        }

        if(defaultValue instanceof Boolean){
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
        }

        if(defaultValue instanceof Float){
            return (T) Float.valueOf(prefs.getFloat(key, (Float) defaultValue));
        }

        // Any other default type, such as Long, returns null without reading the file.
        return null;
    }

    public void addSearchHistory(String history) {
        SharedPreferences sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String historyStr = sp.getString("history", "");
        // The new term plus a comma is appended, so the oldest term stays first.
        StringBuilder sb = new StringBuilder(historyStr).append(history + ",");
        // The history is prefixed with a comma so a whole term is matched. With "cat,dog,", adding
        // "dog" finds ",dog," and is skipped, while "og" is not found and the result is
        // "cat,dog,og,".
        if (!("," + historyStr).contains("," + history + ",")) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("history", sb.toString());
            editor.commit();
        }
    }

    public String[] getSearchHistory() {
        SharedPreferences sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String history = sp.getString("history", "");
        // split drops the trailing empty field, but an empty history returns one element, the
        // empty string.
        String[] array = history.split(",");
        if (array.length > 50) {// 最多返回50条搜索历史
            String[] limited = new String[50];
            // Keeps the first 50, which are the oldest, since terms are appended at the end.
            System.arraycopy(array, 0, limited, 0, 50);
            array = limited;
        }
        return array;
    }

    public void clearSearchHistory() {
        SharedPreferences sp = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears every key in the search_history file, not just "history".
        editor.clear();
        editor.commit();
    }
}
