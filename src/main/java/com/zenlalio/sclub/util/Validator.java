/*
 * Static format checks for sign-up input. Each check returns false on null, and the length limits
 * are inclusive, so user names of exactly 3 or 15 characters both pass.
 */
package com.zenlalio.sclub.util;

import android.util.Patterns;

/**
 * Format checks of the register form: a user name of 3 to 15 characters, a password of at least
 * 6 characters and a well-formed mail address.
 */
public class Validator {

    public static boolean isValidUsername(String username) {
        return username != null && username.length() >= 3 && username.length() <= 15;
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
