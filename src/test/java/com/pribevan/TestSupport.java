/*
 * Serves as the base class for tests. A StubServer is started before each test and stopped after
 * it. signIn puts a server-side account and a fresh session into the app's core singleton. The
 * helpers run Robolectric's main looper so posted callbacks execute while a condition is polled.
 */
package com.pribevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.stub.StubServer;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** Base of the tests: Robolectric, a server stand-in per test, and waiting for background results. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport extends Assert {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final XSBCoreApplication core = XSBCoreApplication.getInstance();
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void signIn(String accountId) {
        JSONObject account = server.find("accounts", "id", accountId);
        // The account is converted from the stored JSON record, and the session id is one the
        // server has just issued for that record.
        core.setAccount(account.toJavaObject(Account.class));
        core.setSessionId(server.newSession(account));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls for up to 10 seconds. Each pass runs pending main-looper tasks, checks the condition,
     * then sleeps 20 ms. Running out of time fails the test with the message timed out.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            LockSupport.parkNanos(20000000);
            idle();
        }
    }

    public static Intent started(Activity a) {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda store the intent it found, since lambdas can only
        // capture effectively final locals.
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    public static void awaitToast(String text) {
        // Written as text.equals(toast()) so that, when no toast has been shown, the check is
        // false rather than throwing.
        await(() -> text.equals(toast()));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
