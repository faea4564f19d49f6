package cn.com.zenvifen.common.util;

public class PhoneTool {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
