/*
 * Checks that StringUtil.isPhoneNum accepts an 11-digit number starting with 13 and rejects one
 * starting with 12.
 */
package com.library.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void phoneNumberCheckAcceptsMobileNumberAndRejectsOthers() {
        assertTrue(StringUtil.isPhoneNum("13812345678"));
        // second digit 2 is no mobile prefix
        assertFalse(StringUtil.isPhoneNum("12812345678"));
    }
}
