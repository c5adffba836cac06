/*
 * Static helpers over the "TYLib" SharedPreferences file, which AppConfig also uses. Each call
 * fetches the file from the passed context. putValue picks the typed putter from the value's
 * runtime class and stores other objects as toString. getValue picks the typed getter from the
 * default's class. Every write goes through EditorApplier, which calls apply by reflection and
 * falls back to commit.
 */
package com.teltemex.module_base.base_util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedPrefsUtils {
    private static final String PREFS_NAME = "TYLib";

    // 存
    public static void putValue(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        if(object instanceof String) {
            editor.putString(key, (String) object);
        }
        else if(object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        }
        else if(object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        }
        else if(object instanceof Float) {
            editor.putFloat(key, (Float) object);
        }
        else if(object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        else {
            // Other objects are stored as their toString text; a null value reaches this branch
            // and throws NullPointerException.
            editor.putString(key, object.toString());
        }

        EditorApplier.applyOrCommit(editor);
    }


    // 取
    public static Object getValue(Context context, String key, Object defaultObject) {
        // The default's type picks the getter. A stored value of another type makes
        // SharedPreferences throw ClassCastException, for example a Long read with an Integer
        // default.
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        else {
            // A null or unsupported default returns null without reading the file.
            return null;
        }
    }

    // 移除
    public static void removeValue(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Removing an absent key is a no-op once written.
        editor.remove(key);
        EditorApplier.applyOrCommit(editor);
    }

    // 清空
    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        EditorApplier.applyOrCommit(editor);
    }

    public static boolean contains2(Context context, String key) {
        // True only when the key exists in the TYLib file, whatever its type.
        return  context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).contains(key);
    }

    public static Map<String,?> getAll2(Context context){
        // Map of every TYLib entry, keyed by name.
        return  context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll();
    }

    /**
     * 通过反射调用 apply，不可用或失败时退回 commit
     */
    private static class EditorApplier {

        /**
         * Looked up once, when the class is initialised; null when apply cannot be found.
         */
        private static final Method APPLY_METHOD = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                // getMethod finds only public methods, which apply is on SharedPreferences.Editor.
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }

            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            if (APPLY_METHOD != null) {
                try {
                    // apply writes to disk asynchronously and returns at once; on success commit
                    // is skipped.
                    APPLY_METHOD.invoke(editor);
                    return;
                } catch (IllegalArgumentException unused) {
                    // fall through
                } catch (IllegalAccessException unused) {
                    // fall through
                } catch (InvocationTargetException unused) {
                    // fall through
                }
            }
            // Reached when apply is missing or its reflective call threw; commit writes
            // synchronously on the calling thread.
            editor.commit();
        }
    }
}
