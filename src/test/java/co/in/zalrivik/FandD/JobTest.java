package co.in.zalrivik.FandD;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import co.in.zalrivik.FandD.stub.ApiServer;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app's screens under Robolectric against a fresh stub API server and a sign-in stand-in
 * with no accounts, for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected ApiServer server;
    private HttpServer dropping;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // Robolectric creates no content provider of the manifest by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = ApiServer.start(0);
        System.setProperty("fandd.api.url", server.url());
        // The sign-in stand-in lives as long as the JVM; its accounts must not outlast the server's users.
        Field users = FirebaseAuth.class.getDeclaredField("users");
        users.setAccessible(true);
        ((Map<?, ?>) users.get(FirebaseAuth.getInstance())).clear();
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void stopServer() {
        server.stop();
        if (dropping != null) dropping.stop(0);
        System.clearProperty("fandd.api.url");
    }

    /** A new stub server, seeded afresh, that the app asks from here on; the old one is stopped. */
    protected void restartServer() {
        server = ApiServer.start(0);
        System.setProperty("fandd.api.url", server.url());
    }

    /** The stub server's data, which a test may change so that the server answers otherwise. */
    protected JsonObject db() throws ReflectiveOperationException {
        Field db = ApiServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(server);
    }

    /**
     * From here on the app asks a server that sends an answer's headers and then drops the
     * connection: each request fails with an exception that carries no message.
     */
    protected void dropAnswers() throws IOException {
        dropping = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        dropping.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            throw new IOException("dropped");
        });
        dropping.start();
        System.setProperty("fandd.api.url", "http://127.0.0.1:" + dropping.getAddress().getPort() + "/");
    }

    /** Types text into a field of the screen. */
    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds, while answers come back from the server. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the app started, waiting for it when a request comes first. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
