package cn.com.zenvifen.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Shared keys and codes; their values are stored or passed between components, so changing one
 * breaks anything written under the old value.
 */
public class CommonConstant {

    public static class Args {
        public static final String INTENT_BUNDLE = "bundle";
        public static final String WIFI_SSID = "wifiSsid";
    }

    public static class RequestCode {
        /**
         * Must stay distinct from other request codes handled by the same activity's result
         * callback.
         */
        public static final int LOGIN = 102;
    }

    public static class RoleType {
        public static final String SELF = "SELF";
    }

    public static class ImageExtension {
        public static final String JPG = ".jpg";
    }

    /**
     * SharedPreferences 存取键值
     */
    public static class SpKey {
        /**
         * Values are the stored SharedPreferences keys; most match the constant name, but not all.
         */
        public static final String PWD = "PWD";
        public static final String AVATAR = "AVATAR";
        public static final String JOIN_TAX = "JOIN_TAX";
        public static final String PASS_CODE = "PASS_CODE";
        public static final String PAY_PASSWORD = "PAY_PASSWORD";
        public static final String IS_NEED_FINGER = "IS_NEED_FINGER";
        public static final String USER_LOGIN_ID = "USER_LOGIN_ID";
        public static final String ICON = "ICON";
        public static final String UP_DATA = "UP_DATA";
        public static final String INDEX = "INDEX";
        public static final String AUTHORIZATION = "AUTHORIZATION";
        public static final String STATUS = "STATUS";
        public static final String CITY = "CITY";
        public static final String DISTRICT = "DISTRICT";
        public static final String PROVINCE = "PROVINCE";
        public static final String STREET = "STREET";
        public static final String ADDRESS = "ADDRESS";
        public static final String ADDRESS_DETAIL = "ADDRESS_DETAIL";
        public static final String LATITUDE = "LATITUDE";
        public static final String LONGITUDE = "LONGITUDE";
        public static final String PASS_WORD = "PASS_WORD";
        public static final String ACCOUNT = "ACCOUNT";
        public static final String NAME = "NAME";
        public static final String PHONE = "PHONE";
        public static final String GENDER = "GENDER";
        public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
        public static final String LOCK_TYPE = "LOCK_TYPE";
        /**
         * The value has an extra underscore compared with the constant name.
         */
        public static final String IS_NEED_PASSCODE = "IS_NEED_PASS_CODE";
        public static final String IS_FORGOT_PWD_FROM_PIN_OR_FINGER = "IS_FORGOT_PWD_FROM_PIN_OR_FINGER";
        public static final String TIME_MILLS = "TIME_MILLS";
        public static final String TIME_MINUTES = "TIME_MINUTES";
        public static final String IS_RECEIVE_OPEN = "IS_RECEIVE_OPEN";
        public static final String FACE_RECOGNITION = "FACE_RECOGNITION";
        public static final String FACE_AUTHENTICATION = "FACE_AUTHENTICATION";
        public static final String LAST_LOGIN_AT = "LAST_LOGIN_AT";
        public static final String SORTING_ID = "SORTING_ID";
        /**
         * The value is lowercase unlike the constant name; the same holds for IS_OPERATOR,
         * IS_ANSWER, ISFIRST and ISAGREE.
         */
        public static final String ROLE_TYPE = "roleType";
        public static final String WASTE_SERIALS = "WASTE_SERIALS";
        public static final String RECYCLING_ROLE = "RECYCLING_ROLE";
        public static final String ID = "ID";
        public static final String CELLULAR = "CELLULAR";
        public static final String IS_OPERATOR = "is_operator";
        public static final String IS_ANSWER = "is_answer";
        public static final String ISFIRST = "isfirst";
        public static final String ISAGREE = "isagree";
        public static final String IS_POP_TAX_AGREEMENT = "IS_POP_TAX_AGREEMENT";

    }

    public static class API {
        /**
         * Returns null when the meta-data key is absent, and an empty string only when the package
         * lookup fails.
         */
        public static String getServerHost(Context context) {
            try {
                // GET_META_DATA is required; without it metaData is null. The value comes from
                // this application's manifest meta-data.
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                return info.metaData.getString("cn.com.zenvifen.serverhost");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
