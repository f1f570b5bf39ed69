/*
 * Subtracts doubles through BigDecimal values built from their shortest decimal text.
 */
package com.prirara.lib_commom.util;

import java.math.BigDecimal;

public class StrUtil {

    /** a - b in decimal, so money amounts keep no binary rounding noise (10.1 - 3.2 = 6.9). */
    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
