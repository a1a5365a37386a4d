/*
 * Gathers channels into one list, giving each an icon and, when serverChk is true, setting its
 * server flag. The Channel objects passed in are changed in place.
 */
package com.syvivan.syvivan.component.home.model;

import com.syvivan.syvivan.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelListPayload {
    ArrayList<Channel> channels;

    public ChannelListPayload(List<Channel> mPrivate, List<Channel> mPublic, boolean serverChk) {
        channels = new ArrayList<>();
        channels.clear();
        // At each step i equals the list size, so add(i, ...) appends and the private channels
        // keep their order.
        for (int i = 0; mPrivate.size() > i; i++) {
            mPrivate.get(i).setIconId(R.drawable.plex_private);
            if (serverChk) mPrivate.get(i).setServerChk(true);
            channels.add(i, mPrivate.get(i));
        }

        // public channels are inserted ahead of the private ones
        for (int i = 0; mPublic.size() > i; i++) {
            mPublic.get(i).setIconId(R.drawable.plex_public);
            if (serverChk) mPublic.get(i).setServerChk(true);
            // Inserting at i pushes earlier entries right. For example, private [A, B] and public
            // [X, Y] give [X, Y, A, B], with the public channels in their own order.
            channels.add(i, mPublic.get(i));
        }
    }

    public ChannelListPayload(List<Channel> mChannels, boolean serverChk) {
        channels = new ArrayList<Channel>();
        channels.clear();
        for (int i = 0; mChannels.size() > i; i++) {
            // Every channel from the flat list gets the public icon.
            mChannels.get(i).setIconId(R.drawable.plex_public);
            if (serverChk) mChannels.get(i).setServerChk(true);
            channels.add(i, mChannels.get(i));
        }
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getChannels.
     */
    public void setChannels(ArrayList<Channel> channels) {
        this.channels = channels;
    }

    public ArrayList<Channel> getChannels() {
        return channels;
    }

}
