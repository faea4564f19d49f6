/*
 * Picks resultStatus, result and memo out of the raw map, then splits result on '&' and keeps the
 * text after each known key's '=' as a field, optionally stripping one leading and one trailing
 * double quote. The constructor does all the work, and only resultStatus and resultCode are read
 * back. A null map, or an empty result, leaves the remaining fields null.
 */
package com.lib.jiabao_w.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of the Alipay SDK's authV2. Its result is a query string
 * ("success=true&result_code=200&auth_code=...&alipay_open_id=...&user_id=...") whose fields are
 * taken apart here; resultStatus "9000" with resultCode "200" means authorised.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    /**
     * removeBrackets chooses whether values keep their surrounding quotes: auth_code="A1" yields
     * A1 when true and "A1" when false.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Matching is by prefix, so the key must open the segment. Segments with other keys are
        // ignored, and a later duplicate key overwrites the earlier value.
        for (String value : result.split("&")) {
            if (value.startsWith("alipay_open_id")) {
                alipayOpenId = removeBrackets(getValue("alipay_open_id=", value), removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            } else if (value.startsWith("user_id")) {
                userId = removeBrackets(getValue("user_id=", value), removeBrackets);
            }
        }
    }

    private String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            // Only one quote is removed at each end. A value that is a lone quote becomes empty at
            // the first step, so the second step finds nothing to strip.
            if (str.startsWith("\"")) {
                str = str.replaceFirst("\"", "");
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    private String getValue(String header, String data) {
        // Drops exactly the header's length: 'user_id=42' with header 'user_id=' gives '42'.
        return data.substring(header.length());
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
