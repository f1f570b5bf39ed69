/*
 * Plays the app's cold start in Robolectric. The launch intent is read from the package manager,
 * and each following screen is started from the intent the previous one recorded. The path Splash,
 * Guide, Main, Login is therefore exactly the one the app asks for. The print helpers only write
 * when the start.print system property is true.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.prirara.greatlearning.ui.activity.GuideActivity;
import com.prirara.greatlearning.ui.activity.LoginActivity;
import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.greatlearning.ui.activity.SplashActivity;
import com.prirara.greatlearning.ui.fragment.GuideFragment;

import org.junit.Test;

import java.time.Duration;

/**
 * The app's start as a phone runs it: the launcher of the manifest, then Splash -> Guide -> Main, which sends a
 * user with no stored login on to Login. With -Dstart.print=true (the README's start command) it prints what
 * each screen shows.
 */
public class StartRunTest extends AppTestBase {

    private static void show(String screen, Activity activity) {
        // Boolean.getBoolean reads a system property and gives false when it is unset, so normal
        // runs print nothing.
        if (Boolean.getBoolean("start.print")) {
            System.out.println("== " + screen + " ==");
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
    }

    private static void print(String line) {
        if (Boolean.getBoolean("start.print")) {
            System.out.println(line);
        }
    }

    @Test
    public void startGoesFromSplashThroughTheServedGuidePagesToLogin() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("com.prirara.greatlearning");
        assertNotNull("the manifest declares a launcher", launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = start(SplashActivity.class, launch);
        print("== Splash == (launch screen from " + server.baseUrl() + "launch/getScreen)");
        // Each poll moves the main looper's clock one second, so timed steps on the splash can
        // run. Peeking leaves the request in place for nextStarted to take below.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return nextStartedPeek(splash) != null;
        });
        Intent toGuide = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        GuideActivity guide = start(GuideActivity.class, toGuide);
        // The three guide pages come from the stub server and must be in before the loop can walk
        // them.
        waitFor(() -> guide.fragmentList.size() == 3);
        for (int i = 0; i < guide.fragmentList.size(); i++) {
            // Jumping without smooth scroll and then idling the looper lets each page lay out
            // before its texts are read.
            guide.mViewPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            GuideFragment page = (GuideFragment) guide.fragmentList.get(i);
            print("== Guide page " + (i + 1) + " == image " + page.url);
            for (String text : texts(page.getView())) {
                print("  " + text);
            }
        }
        GuideFragment last = (GuideFragment) guide.fragmentList.get(2);
        // The last page's image is served from the stub server's resource URL.
        assertTrue(last.url.startsWith(server.resUrl()));
        last.enterTv.performClick();
        Intent toMain = nextStarted(guide);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = start(MainActivity.class, toMain);
        show("Main", main);
        // Main starts Login at once because no login is stored.
        Intent toLogin = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, toLogin);
        show("Login", login);
    }

    @Test
    public void backOnTheFirstGuidePageAsksForASecondPressBeforeLeaving() {
        GuideActivity guide = start(GuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        waitFor(() -> guide.fragmentList.size() == 3);
        // One back press only shows the toast; the guide stays open.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次返回后退出", ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());
    }

    private static Intent nextStartedPeek(Activity activity) {
        // peekNextStartedActivity leaves the intent queued, so it can still be taken afterwards.
        return shadowOf(activity).peekNextStartedActivity();
    }
}
