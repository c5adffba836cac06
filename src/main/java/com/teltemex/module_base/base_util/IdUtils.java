package com.teltemex.module_base.base_util;

import java.util.Locale;

/**
 * User ids and IM accounts: the IM account of user id N is "jx-" + N. Every to-account form adds
 * the prefix once, every to-user-id form takes it off; numbers for display are shortened from
 * 10000 on ("12.3w").
 */
public class IdUtils {

    public static final String ACCOUNT_PREFIX = "jx-";

    // ---- user id -> IM account ----

    public static String toAccount(String userId) {
        return ACCOUNT_PREFIX + toUserId(userId);
    }

    public static String toImAccount(String userId) {
        return toAccount(userId);
    }

    public static String toAccountId(String userId) {
        return toAccount(userId);
    }

    public static String decodeId(String userId) {
        return toAccount(userId);
    }

    // ---- IM account (or user id) -> user id ----

    public static String toUserId(String id) {
        if (id == null) {
            return "";
        }
        return id.startsWith(ACCOUNT_PREFIX) ? id.substring(ACCOUNT_PREFIX.length()) : id;
    }

    public static String toOtherId(String sessionId) {
        return toUserId(sessionId);
    }

    public static String parseId(String id) {
        return toUserId(id);
    }

    public static String encodeId(String id) {
        return toUserId(id);
    }

    public static String encryptId(String id) {
        return toUserId(id);
    }

    /**
     * The numeric user id, or 0 when the id is not a number.
     */
    public static int toInt(String id) {
        try {
            return Integer.parseInt(toUserId(id));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- any id value -> its text ----

    public static String asString(Object id) {
        return String.valueOf(id);
    }

    public static String formatId(Object id) {
        return asString(id);
    }

    public static String toIdString(Object id) {
        return asString(id);
    }

    // ---- counts for display ----

    public static String formatNumber(Object value) {
        double number = value instanceof Number ? ((Number) value).doubleValue() : parseNumber(String.valueOf(value));
        if (Math.abs(number) < 10000) {
            return String.valueOf((long) number);
        }
        return String.format(Locale.US, "%.1fw", number / 10000);
    }

    public static String formatCount(Object value) {
        return formatNumber(value);
    }

    private static double parseNumber(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
