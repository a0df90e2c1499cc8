/*
 * Base class for the Robolectric tests. Before each test it captures every message the native side
 * sends to the script, then launches GameActivity through the full setup. Tests feed script
 * messages in with fromScript, find captured ones with lastToScript, and run the main looper with
 * idle or waitFor. They can also start a local HTTP server that records each request it receives,
 * and the server is stopped after each test.
 */
package com.albemex.lib_gamecore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridge;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches GameActivity as Android does and plays the script side of the engine's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
    /**
     * Each entry is {name, json} in send order, so lastToScript scans backwards to find the
     * newest.
     */
    protected final List<String[]> toScript = new ArrayList<>();
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;
    protected HttpServer server;
    /**
     * Filled on the server's thread, hence the lock when adding; tests read it after waitFor.
     */
    protected final List<String[]> requests = new ArrayList<>();

    @Before
    public void launchGame() {
        // The callback is set before the activity is built, so messages sent during start-up are
        // captured too.
        JsbBridge.setScriptCallback((name, json) -> toScript.add(new String[]{name, json}));
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    protected void fromScript(String name, String json) {
        JsbBridge.sendToNative(name, json);
        // Runs any work that the message queued on the main looper before the test checks results.
        idle();
    }

    /** The last text the script got under this name, or null. */
    protected String lastToScript(String name) {
        for (int i = toScript.size() - 1; i >= 0; i--) {
            if (toScript.get(i)[0].equals(name)) {
                return toScript.get(i)[1];
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, and idles each time so
        // main-thread work can meet the condition; when time runs out it returns without failing.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    /** Serves code and body on 127.0.0.1 and keeps each request as {method, path, body, headers}. */
    protected String serve(int port, int code, byte[] body) throws Exception {
        // A fixed port lets tests match URLs configured ahead of time, such as the logan upload
        // url on 18631.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            // The body is read in full before answering so it can be recorded.
            in.transferTo(received);
            synchronized (requests) {
                // Headers pass through a TreeMap so their order is sorted and substring checks are
                // stable.
                requests.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                        received.toString("UTF-8"), new TreeMap<>(exchange.getRequestHeaders()).toString()});
            }
            // An empty body sends length -1, which HttpServer treats as no body; otherwise a fixed
            // length is used.
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
