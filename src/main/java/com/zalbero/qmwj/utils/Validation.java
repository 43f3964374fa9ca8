package com.zalbero.qmwj.utils;

/**
 * Input checks used by the account and address forms.
 */
public class Validation {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isPhoneNum(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 6-20 English letters or digits (the rule the forms' toasts state).
     */
    public static boolean isPassword(String pwd) {
        return pwd.matches("[A-Za-z0-9]{6,20}");
    }

    /**
     * 18-character resident ID: 17 digits and a check character (digit or X) that matches the
     * weighted sum of the first 17 digits modulo 11.
     */
    public static boolean IDCardValidate(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
