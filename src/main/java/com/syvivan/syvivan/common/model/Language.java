package com.syvivan.syvivan.common.model;

import java.util.Locale;

/**
 * The languages the app has.
 */
public enum Language {
    KOREAN("ko"),
    ENGLISH("en");

    private final String languageCode;

    Language(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * @return the language with that code, or null when the app has none
     */
    public static Language fromCode(String languageCode) {
        for (Language language : values()) {
            if (language.languageCode.equals(languageCode)) return language;
        }
        return null;
    }

    /**
     * The device's language when the app has it, else English.
     */
    public static Language getAlternativeLanguage() {
        Language language = fromCode(Locale.getDefault().getLanguage());
        return language == null ? ENGLISH : language;
    }
}
