/*
 * Robolectric tests that open ResultActivity with a quiz URL in its url extra and check the HTML
 * it hands to its two WebViews through loadDataWithBaseURL. The activity fetches on a background
 * thread, so open() polls Robolectric's captured log for the line that thread writes last. It then
 * idles the main looper so that work posted back to the UI thread is done before the assertions.
 */
package com.melronex.molwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.belrivik.xemboitheongaysinh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /** Starts ResultActivity for the url and waits until its thread has fetched both parts. */
    private ResultActivity open(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("url", url);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // Gives the thread ten seconds. The assertion inside the loop turns a hang into a failed
        // test instead of an endless loop.
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowLog.getLogsForTag("ResultActivity").stream().noneMatch(l -> l.msg.startsWith("end= "))) {
            assertTrue("fetch thread did not finish", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
        // Runs whatever the fetch thread posted to the main looper, so the view updates are in
        // place when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ShadowWebView.LoadDataWithBaseURL loaded(ResultActivity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL();
    }

    @Test
    public void birthDateLoadsYearMonthAndDayPages() throws Exception {
        ResultActivity activity = open("http://quiz-site.example/boi-ngay-sinh?ngay=12&thang=3&nam=1990");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"></head><body><div>";
        // The expected data stops right after the heading, with no closing tags, unlike the
        // loadFullHtml output checked in RulesTest.
        assertEquals(page + "<h2>Số chủ đạo 7</h2>", loaded(activity, R.id.webview2).data);
        assertEquals(page + "<h2>Tháng 3</h2><h2>Ngày 12</h2>", loaded(activity, R.id.webview).data);
    }

    @Test
    public void blankUnrelatedFieldStillLoadsPages() throws Exception {
        // An empty ten field, which the rest of the URL does not need, must not stop the pages
        // from loading.
        ResultActivity activity = open("http://quiz-site.example/boi-ngay-sinh?ten=&ngay=12&thang=3&nam=1990");
        assertTrue(loaded(activity, R.id.webview2).data.endsWith("<h2>Số chủ đạo 7</h2>"));
    }

    @Test
    public void emptyFieldLoadsNothing() throws Exception {
        // An empty ngay must make the activity load nothing, so neither view records a
        // loadDataWithBaseURL call and both report null.
        ResultActivity activity = open("http://quiz-site.example/boi-ngay-sinh?ngay=&thang=3&nam=1990");
        assertNull(loaded(activity, R.id.webview2));
        assertNull(loaded(activity, R.id.webview));
    }
}
