/*
 * Robolectric tests of the helper rules in NetWork, Utils and Config: query lookup, the
 * connectivity check, asset reading and page assembly.
 */
package com.melronex.molwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.melronex.molwebview.network.NetWork;
import com.melronex.molwebview.util.Config;
import com.melronex.molwebview.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valueFromUriMatchesWholeKeyAndDecodes() {
        // The key must match whole, so ab=1 must not answer a. Values are URL-decoded, with + read
        // as a space. A bare query with no scheme or path works too, and an absent key gives an
        // empty string rather than null.
        assertEquals("2", NetWork.getValueFromUri("http://x.example/p?ab=1&a=2", "a"));
        assertEquals("Hà Nội", NetWork.getValueFromUri("q=H%C3%A0+N%E1%BB%99i", "q"));
        assertEquals("", NetWork.getValueFromUri("http://x.example/p?ab=1", "a"));
    }

    @Test
    public void checkNetworkFollowsActiveNetwork() {
        assertTrue(NetWork.checkNetwork(context));
        // Robolectric starts with a connected active network, and clearing it must make the check
        // fail.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetWork.checkNetwork(context));
    }

    @Test
    public void missingAssetReadsEmpty() {
        // A missing asset must read as an empty string rather than throw.
        assertEquals("", new Utils().ReadFromfile("mol/day32.jsp", context));
    }

    @Test
    public void fullHtmlAppendsPageAndClosingTags() {
        String result = new Utils().ReadFromfile("result.jsp", context);
        // loadFullHtml must equal result.jsp's text, then the named asset's text, then the closing
        // div, body and html tags.
        assertEquals(result + "<h2>Ngày 5</h2></div></body></html>", new Config().loadFullHtml(context, "mol/day5.jsp"));
    }
}
