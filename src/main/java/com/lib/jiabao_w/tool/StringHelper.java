package com.lib.jiabao_w.tool;

import java.util.regex.Pattern;

public class StringHelper {

    private StringHelper() {
    }

    /**
     * Splits on the literal separator, keeping empty fields so that positions stay fixed.
     */
    public static String[] convertStrToArray(String str, String separator) {
        if (str == null) {
            return new String[0];
        }
        return str.split(Pattern.quote(separator), -1);
    }
}
