package com.syvivan.syvivan.common.manager;

import android.content.Context;

import com.syvivan.syvivan.SyvivanApplication;

public class ThemeManager {

    private final Context context;

    public ThemeManager(Context context) {
        this.context = context;
    }

    /**
     * The saved connect-type setting: whether mail may be sent to a message room's member.
     */
    public boolean getConnectTypeUntype() {
        return SyvivanApplication.prefs(context).getBoolean("connect_type_untype", false);
    }
}
