package com.syvivan.syvivan;

import com.syvivan.syvivan.component.home.model.Channel;

import org.junit.Test;

/**
 * The start: MainActivity against the stub server, signed in as the seed's user, printing the rows
 * of the home list. Not part of the test run; start it with mvn -q test -Dtest=StartApp.
 */
public class StartApp extends AppHarness {

    @Test
    public void start() {
        for (int i = 0; i < homeList().getCount(); i++) {
            Channel channel = (Channel) homeList().getItemAtPosition(i);
            System.out.println("home row " + i + ": " + channel.getTitle() + " ("
                    + (channel.getIconId() == R.drawable.plex_public ? "plex_public" : "plex_private") + ")");
        }
    }
}
