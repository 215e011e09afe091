/*
 * Robolectric tests that launch MainActivity and check what it loads into its two WebViews, how
 * the loading panel and quiz links react to page-start callbacks, how back presses exit, what
 * resume does to history and when the rate prompt appears. Every test gets its activity from
 * start(), so every test also checks that the manifest makes MainActivity the launcher. Page
 * callbacks are driven by calling the view's WebViewClient directly, so no real page load takes
 * place and the tests control the order of events.
 */
package com.melronex.molwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.belrivik.xemboitheongaysinh.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A quiz URL with ngay, thang and nam fields. Here it only has to be recognised as a quiz
     * link, and ResultActivityTest feeds the same shape to the result screen.
     */
    private static final String QUIZ_URL = "http://quiz-site.example/boi-ngay-sinh?ngay=12&thang=3&nam=1990";

    /**
     * Resolves the launch intent the package manager builds from the manifest and fails unless it
     * targets MainActivity. setup() then runs create, start, resume and visible, so views and
     * listeners exist before any assertion.
     */
    private ActivityController<MainActivity> start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /**
     * Relies on the generic findViewById to cast the view, so an id that is not a WebView fails
     * with ClassCastException at the caller.
     */
    private static WebView view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void launcherIntentOpensHomeWithBothPages() throws Exception {
        MainActivity activity = start().get();
        // getLastLoadedUrl records only the URL passed to loadUrl, so this checks that each asset
        // was requested, not that it rendered.
        assertEquals("file:///android_asset/index_end.jsp", shadowOf(view(activity, R.id.webview)).getLastLoadedUrl());
        assertEquals("file:///android_asset/index_head.jsp", shadowOf(view(activity, R.id.webview2)).getLastLoadedUrl());
    }

    @Test
    public void loadingPanelFollowsPageLoadsOfListenedView() throws Exception {
        MainActivity activity = start().get();
        WebView home = view(activity, R.id.webview);
        View loading = activity.findViewById(R.id.loadingPanel);
        // The panel must turn visible when this view starts a load and gone when the same load
        // finishes.
        shadowOf(home).getWebViewClient().onPageStarted(home, "file:///android_asset/index_end.jsp", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(home).getWebViewClient().onPageFinished(home, "file:///android_asset/index_end.jsp");
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void quizLinkOpensResultOtherLinksStay() throws Exception {
        MainActivity activity = start().get();
        WebView home = view(activity, R.id.webview);
        // An ordinary asset URL must start no activity. getNextStartedActivity also removes the
        // intent it returns, so the later call sees only the quiz launch.
        shadowOf(home).getWebViewClient().onPageStarted(home, "file:///android_asset/other.jsp", null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(home).getWebViewClient().onPageStarted(home, QUIZ_URL, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        // The whole URL, query included, must be passed on as the url extra, which ResultActivity
        // parses.
        assertEquals(QUIZ_URL, next.getStringExtra("url"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity activity = start().get();
        String message = activity.getString(R.string.double_click_to_exit);
        activity.onBackPressed();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Advancing the main looper clock by 2001 ms puts the next press just outside the
        // two-second window, so it must count as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // No time passes here, so this press lands within two seconds of the last one and must
        // finish the activity and send a HOME intent.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void resumeStepsHomeViewBackWhenItCan() throws Exception {
        ActivityController<MainActivity> controller = start();
        WebView home = view(controller.get(), R.id.webview);
        assertEquals(0, shadowOf(home).getGoBackInvocations());

        // Two history entries let the view go back. Pausing and resuming must then call goBack
        // exactly once, which leaves the first entry current.
        shadowOf(home).pushEntryToHistory("file:///android_asset/index_end.jsp");
        shadowOf(home).pushEntryToHistory(QUIZ_URL);
        controller.pause().resume();
        assertEquals(1, shadowOf(home).getGoBackInvocations());
        assertEquals("file:///android_asset/index_end.jsp", home.getOriginalUrl());
    }

    @Test
    public void ratePromptShowsOnLaterLaunchOnly() throws Exception {
        // A first launch stores the current time as the first launch, so no dialog can appear yet.
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Context context = RuntimeEnvironment.getApplication();
        // Writes to the same preferences file and key the AppRater stub reads, backdating the
        // first launch by one day and one second. commit writes synchronously, so the next start()
        // sees the value. That start also raises the stored launch count to 2.
        context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - Duration.ofDays(1).toMillis() - 1000)
                .commit();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
