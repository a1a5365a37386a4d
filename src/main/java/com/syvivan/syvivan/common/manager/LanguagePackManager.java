package com.syvivan.syvivan.common.manager;

import android.content.Context;

import com.syvivan.syvivan.SyvivanApplication;
import com.syvivan.syvivan.common.model.Language;

public class LanguagePackManager {

    private final Context context;

    public LanguagePackManager(Context context) {
        this.context = context;
    }

    /**
     * The language the user chose, or null when none is chosen.
     */
    public Language getSelectedLanguage() {
        return Language.fromCode(SyvivanApplication.prefs(context).getString("language", null));
    }
}
