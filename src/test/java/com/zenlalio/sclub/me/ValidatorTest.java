/*
 * Checks each register-form rule at its boundary values and on null, calling Validator's static
 * methods directly.
 */
package com.zenlalio.sclub.me;

import com.zenlalio.sclub.util.Validator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The register form's rules (util/Validator): name length, password length, mail address form. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void userNameHasThreeToFifteenCharacters() {
        assertFalse(Validator.isValidUsername(null));
        // Two characters fail and three pass; fifteen pass and sixteen fail.
        assertFalse(Validator.isValidUsername("ab"));
        assertTrue(Validator.isValidUsername("abc"));
        assertTrue(Validator.isValidUsername("abcdefghijklmno"));
        assertFalse(Validator.isValidUsername("abcdefghijklmnop"));
    }

    @Test
    public void passwordHasAtLeastSixCharacters() {
        assertFalse(Validator.isValidPassword(null));
        // Five characters fail and six pass.
        assertFalse(Validator.isValidPassword("12345"));
        assertTrue(Validator.isValidPassword("123456"));
    }

    @Test
    public void mailAddressIsWellFormed() {
        assertTrue(Validator.isValidEmail("tester@example.com"));
        // An address with no at sign, with nothing after the at sign, an empty string and null are
        // all refused.
        assertFalse(Validator.isValidEmail("tester.example.com"));
        assertFalse(Validator.isValidEmail("tester@"));
        assertFalse(Validator.isValidEmail(""));
        assertFalse(Validator.isValidEmail(null));
    }
}
