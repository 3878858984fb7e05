package com.calvavo.seasonchoice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.SeasonServer;

/** Starts the server replacement in-process on a free port and points the app's server setting at it. */
public final class TestServer {

    private static SeasonServer server;

    private TestServer() {
    }

    public static synchronized SeasonServer start() {
        if (server == null) {
            try {
                server = new SeasonServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("seasonchoice.server", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, since replies arrive there from the io thread. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's reply");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
