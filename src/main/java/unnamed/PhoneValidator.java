package unnamed;

import java.util.regex.Pattern;

/**
 * Checks an account as the login and password screens accept it: a phone number (digits only,
 * 6 to 15 of them) or an e-mail address.
 */
public final class PhoneValidator {
    private static final Pattern PHONE = Pattern.compile("\\d{6,15}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private PhoneValidator() {
    }

    public static boolean isValid(String phoneOrEmail) {
        if (phoneOrEmail == null) {
            return false;
        }
        String value = phoneOrEmail.trim();
        return PHONE.matcher(value).matches() || EMAIL.matcher(value).matches();
    }
}
