package com.gartara.jhome.utils;

import java.util.regex.Pattern;

/**
 * Checks of account names.
 */
public class SIMCardUtil {
    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Whether the text is an e-mail address, e.g. "tom@example.com".
     */
    public static boolean isMail(String text) {
        return text != null && MAIL.matcher(text.trim()).matches();
    }
}
