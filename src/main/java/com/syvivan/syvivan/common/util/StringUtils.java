/*
 * String checks shared by the app's views and helpers.
 */
package com.syvivan.syvivan.common.util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        // True for null as well as "".
        return text == null || text.length() == 0;
    }

    private StringUtils() {
    }
}
