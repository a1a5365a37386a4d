package com.syvivan.syvivan.component.home.model;

import com.syvivan.syvivan.common.model.Board;

/**
 * A pod of the home list, with the icon that tells private from public.
 */
public class Channel extends Board {

    private int iconId;
    private boolean serverChk;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setServerChk(boolean serverChk) {
        this.serverChk = serverChk;
    }
}
