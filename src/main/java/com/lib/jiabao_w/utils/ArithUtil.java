/*
 * Decimal rounding of doubles through BigDecimal.
 */
package com.lib.jiabao_w.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithUtil {

    private ArithUtil() {
    }

    /**
     * Rounds half up to the given number of decimals.
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // For example 2.675 at scale 2 gives 2.68, since Double.toString yields "2.675" and not
        // the binary value just below it.
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
