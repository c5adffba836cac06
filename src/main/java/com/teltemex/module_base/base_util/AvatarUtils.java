package com.teltemex.module_base.base_util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts on seats: below 10000 as they are, from 10000 in units of 万 (w) with one decimal.
 */
public class AvatarUtils {

    public static String formatNumber(long value) {
        if (Math.abs(value) < 10000) {
            return String.valueOf(value);
        }
        return new BigDecimal(value).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w";
    }
}
