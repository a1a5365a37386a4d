/*
 * Routes every event to subscribers on the main thread, whichever thread posts it. Jobs post from
 * their own threads onto the three shared static buses; MainThreadBus hands each post to the main
 * looper when needed. Activities and fragments register and unregister on the main thread in their
 * start and stop callbacks.
 */
package com.syvivan.syvivan.common.events;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's event buses. Jobs post from their own thread; subscribers get events on the main
 * thread.
 */
public class EventBuses {

    public static final Bus BUS_EXCEPTION = new MainThreadBus();
    public static final Bus BUS_CONFIG = new MainThreadBus();
    public static final Bus BUS_COMPONENTS = new MainThreadBus();

    private static class MainThreadBus extends Bus {

        MainThreadBus() {
            // ThreadEnforcer.ANY lets register and post be called from any thread; post below
            // moves delivery to the main thread.
            super(ThreadEnforcer.ANY);
        }

        @Override
        public void post(final Object event) {
            // A post made on the main thread is delivered at once, before post returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                // Any other thread queues the delivery on the main looper, so subscribers run
                // later and in the order posted.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified super calls Bus.post directly, so the event is not sent
                        // through this override a second time.
                        MainThreadBus.super.post(event);
                    }
                });
            }
        }
    }

    /**
     * A change of the app's state. The receivers match on configType.
     */
    public static class EventConfig {
        private int configType;
        private String response;

        public int getConfigType() {
            return configType;
        }

        public void setConfigType(int configType) {
            this.configType = configType;
        }

        public void setResponse(String response) {
            this.response = response;
        }
    }
}
