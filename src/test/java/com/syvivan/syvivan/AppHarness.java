/*
 * Base class for the Robolectric tests. Before each test it starts a StubServer from the seed
 * file, writes the sign-in settings that point the app at that server, builds MainActivity through
 * its start-up lifecycle, and waits until the home list has one row per server pod; after each
 * test it tears both down. Subclasses drive the app through the helpers, which run the main looper
 * until a condition holds, find rows by pod id, and click items and buttons in the latest alert
 * dialog.
 */
package com.syvivan.syvivan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.syvivan.syvivan.component.home.model.Channel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.SignIn;
import server.StubServer;

/**
 * Starts the stub server, signs in as its user, and starts MainActivity with its home list loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected StubServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        server = new StubServer("stubs/seed.json", 0);
        // Sign-in runs before the activity is built, so the server URL and token are already in
        // the settings when the activity starts loading.
        SignIn.signIn(RuntimeEnvironment.getApplication(), server);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The home list fills asynchronously, so tests begin only once its row count matches the
        // number of pods the server holds.
        await(() -> homeList().getCount() == server.pods.size());
    }

    @After
    public void stopApp() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static void await(BooleanSupplier condition) {
        // Each pass idles the main looper so posted work runs, then checks the condition. Once
        // five seconds have passed, assertTrue fails the test. The 10 ms sleep gives background
        // threads time to finish.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected ListView homeList() {
        return activity.findViewById(R.id.home_list);
    }

    /**
     * Returns the position of the row whose Channel has that id, or -1 when no row has it; tests
     * use -1 to show that a row is gone.
     */
    protected int row(long podId) {
        for (int i = 0; i < homeList().getCount(); i++) {
            if (((Channel) homeList().getItemAtPosition(i)).getId() == podId) return i;
        }
        return -1;
    }

    /** Clicks the item with that label in the latest alert dialog. */
    protected static void choose(String label) {
        // Checks only the latest alert dialog, so it must be called after the menu to choose from
        // has been shown; a missing label fails with AssertionError.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(label)) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A server that answers every request on /plain with the given body, and 404 elsewhere. */
    protected static HttpServer answering(String body) throws Exception {
        // Port 0 on the loopback address lets the system pick a free port; callers read it back
        // through getAddress and stop the server themselves.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/plain", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        return http;
    }
}
