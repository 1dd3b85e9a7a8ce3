package app.util;

public class PhoneValidator {
    /**
     * Accepts any string of exactly 11 characters, and a null number throws NullPointerException.
     */
    public static boolean isPhoneNumber(String number) {
        if (number.length() == 11) {
            return true;
        } else {
            return false;
        }
    }
}
