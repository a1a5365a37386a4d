package com.syvivan.syvivan;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application. The session (token, login_id, display_name, plex_level) and the settings
 * (server_url, language, connect_type_untype) are kept in the shared preferences named PREFS.
 * Sign-in fills the session.
 */
public class SyvivanApplication extends Application {

    public static final String PREFS = "syvivan";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getUserPlexLevel() {
        return prefs(this).getInt("plex_level", 0);
    }
}
