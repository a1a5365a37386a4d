/*
 * Stand-in for sign-in, which this project doesn't rebuild: fills the session as sign-in would,
 * with the stub server's user, and points the server URL setting at the stub server.
 */
package server;

import android.content.Context;

import com.google.gson.JsonObject;
import com.syvivan.syvivan.SyvivanApplication;

public class SignIn {

    public static void signIn(Context context, StubServer server) {
        JsonObject user = server.user;
        SyvivanApplication.prefs(context).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getPort())
                .putString("token", user.get("token").getAsString())
                .putString("login_id", user.get("login_id").getAsString())
                .putString("display_name", user.get("display_name").getAsString())
                .putInt("plex_level", user.get("plex_level").getAsInt())
                .commit();
    }
}
