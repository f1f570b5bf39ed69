/*
 * Base for Robolectric tests of the whole app. Before each test it starts a StubServer, stores its
 * addresses with UrlHelper, whose stored URLs NetManager prefers, and resets static screen state.
 * After each test it destroys the screens it started, stops the server and resets the IM client.
 * The static helpers drive the main looper, since answers arrive there from io threads, and they
 * read started intents and visible texts.
 */
package com.prirara.greatlearning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.yx.session.fragment.MessageFragment;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.greatlearning.yx.MyCache;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.helper.UrlHelper;
import com.prirara.stubserver.Store;
import com.prirara.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in in-process and points the app at it, as a run of the app would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // The stored addresses win over those given to NetManager.init, since NetManager reads
        // them each time a service is made.
        UrlHelper.putUrl(server.baseUrl());
        UrlHelper.putResourceUrl(server.resUrl());
    }

    /**
     * Each test is a fresh start of the app: the static state a process would begin with (AntiShake's last
     * click times, the chat screen's send countdown) is put back, since the test JVM outlives a test.
     */
    @Before
    public void freshProcess() {
        // Without this, a previous test's clicks would make early taps in this one count as
        // repeats.
        forgetClicks();
        MessageFragment.countTime = MessageFragment.TIME_LIMIT;
        MessageFragment.sending = false;
        MessageFragment.messageLimited = false;
        MessageFragment.currentLeft = -1;
    }

    /** Clicks after this are never taken for repeats of earlier ones. */
    public static void forgetClicks() {
        synchronized (AntiShake.class) {
            AntiShake.lastClicks.clear();
        }
    }

    /**
     * Logs the user in as the app does on a successful login: a new token, the UserInfoBean the login endpoint
     * answers (Store.loginBody) stored as token, user and IM account/token, then the IM login (waits for
     * LOGINED). Returns the stored bean.
     */
    protected UserInfoBean loginAs(String userId) {
        Store store = server.store();
        Store.User user = store.user(userId);
        // An unknown id fails at once rather than logging in as nobody.
        if (user == null) {
            throw new IllegalArgumentException("no such user: " + userId);
        }
        Gson gson = new Gson();
        // Through JSON and back, so the bean is built the way the app parses the login answer.
        UserInfoBean bean = gson.fromJson(gson.toJson(store.loginBody(user, store.issueToken(userId))),
            UserInfoBean.class);
        AppHelper.putToken(bean.getAuthorization());
        AppHelper.putUser(bean);
        AppHelper.putImAccount(bean.getUser().getIm());
        AppHelper.putImToken(bean.getUser().getImToken());
        // The IM login runs after the token and user are stored; MyCache gets the account only
        // once the client reports LOGINED.
        NIMClient.getService(AuthService.class).login(new LoginInfo(bean.getUser().getIm(), bean.getUser().getImToken()));
        waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        MyCache.setAccount(bean.getUser().getIm());
        return bean;
    }

    /** Screens started by start(...); the app's singletons (RxBus, the IM) outlive a test, its screens must not. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void stopServer() {
        // Newest first, so screens started on top of others are destroyed before them; screens a
        // test already destroyed are skipped.
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The list is static, so it is emptied for the next test.
        started.clear();
        server.stop();
        NIMClient.reset();
    }

    /** Runs the main looper (requests answer on it) until the condition holds, at most 30 s (slow machines). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // idle runs every main-looper task already due, without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 30 s");
            }
            try {
                // A short real sleep lets io threads finish and post their answers before the next
                // check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper with the clock moving (frames, animations) until the condition holds. */
    public static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // Each check moves the looper clock 200 ms, so delayed posts such as animation frames
            // run; the 30 s limit of waitFor is wall time, not looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** A user's tap: never taken for a repeat of an earlier one. */
    public static void click(View view) {
        // Cleared first so AntiShake never drops the tap; idle then runs what the click posted.
        forgetClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's view once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts an activity as the system does and brings it to resumed. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives create, start, resume and visible; the controller is tracked before setup,
        // so the screen is destroyed after the test even if setup throws.
        return track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** A screen built by a test itself, destroyed after the test like those of start(...). */
    public static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        started.add(controller);
        return controller;
    }

    /** Waits for the started intent of that screen, skipping any other started before it (the queue is the app's). */
    public static Intent startedFor(Activity activity, Class<?> screen) {
        // A one-slot array, since the lambda can only write through an effectively final
        // reference.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Intents for other screens are taken off the queue and lost, so a later call will not
            // see them.
            while ((intent = nextStarted(activity)) != null) {
                // An implicit intent, with no component, never matches.
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The intent this activity started last, or null. */
    public static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Visible texts of a view tree, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        // Children are read depth first, in child order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
