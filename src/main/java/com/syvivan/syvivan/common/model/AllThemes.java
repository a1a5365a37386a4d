package com.syvivan.syvivan.common.model;

public class AllThemes {

    /**
     * Whether the dark theme is in use.
     */
    public static boolean darkTheme = false;
}
