/*
 * Loads two local asset pages into the web views and, when ads are enabled, shows a native ad in
 * nativeAdLayout. When mWebViewEnd starts loading a URL that contains the quiz host, the load is
 * stopped and the URL goes to ResultActivity, sometimes after an interstitial ad. That
 * interstitial shows at most once every 20 seconds. initAd builds one adRequest, which is reused
 * for every native and interstitial load. Three flags carry state between callbacks and delayed
 * Handler posts: isShowInterstitialAd, canPauseableWebview and doubleBackToExitPressedOnce.
 */
package com.melronex.molwebview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.belrivik.xemboitheongaysinh.R;

import im.delight.android.webview.AdvancedWebView;

import org.codechimp.apprater.AppRater;

/**
 * Hosts two web views fed from local assets. Only mWebViewEnd has this activity as listener, so
 * only its navigation shows the loading panel and can open ResultActivity.
 */
public class MainActivity extends Activity implements AdvancedWebView.Listener {
    private final String TAG = MainActivity.class.getSimpleName();
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    private AdvancedWebView mWebViewEnd;
    private AdvancedWebView mWebViewHead;
    private RelativeLayout loading;
    private ScrollView scrollAll;
    /**
     * Cleared when an interstitial is shown and set back to true by a post 20000 ms later, so at
     * most one interstitial appears in any 20-second window.
     */
    private boolean isShowInterstitialAd = true;
    /**
     * Set false just before an interstitial is shown, so the onPause caused by the ad covering
     * this activity leaves both web views running; onResume sets it back to true.
     */
    private boolean canPauseableWebview = true;
    private NativeExpressAdView nativeAdView;
    private LinearLayout nativeAdLayout;
    /**
     * Set by the first back press and cleared by a post 2000 ms later; only a second press inside
     * that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;

    private void init() {
        loading = (RelativeLayout) findViewById(R.id.loadingPanel);
        scrollAll = (ScrollView) findViewById(R.id.scrollAll);
        nativeAdLayout = (LinearLayout) findViewById(R.id.nativeAdLayout);
        mWebViewEnd = (AdvancedWebView) findViewById(R.id.webview);
        mWebViewHead = (AdvancedWebView) findViewById(R.id.webview2);
    }

    /**
     * Only builds objects and requests nothing. The interstitial is first requested in
     * onPageStarted, so the first diverted link normally opens without an ad.
     */
    private void initAd() {
        nativeAdView = new NativeExpressAdView(getApplicationContext());
        nativeAdView.setAdUnitId(getString(R.string.NATIVE_AD_UNIT_ID));
        nativeAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 150));
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("7C2DDBAD99DCB609A4C1717538E5012E")
                .build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_AD_UNIT_ID));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        initAd();
        // initAd always creates nativeAdView, so the reload in onResume still has a view to call
        // even when this flag is false.
        if (getResources().getBoolean(R.bool.enable_ad)) {
            nativeAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i(TAG, "loaded");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Removing first detaches nativeAdView, so it can be added again
                                // after each reload without an already-has-parent exception.
                                nativeAdLayout.removeAllViews();
                                nativeAdLayout.addView(nativeAdView);
                            } catch (Exception ex) {
                                Log.i(TAG, "Not OK. Cannot load add in MainActivity");
                            }
                        }
                    });
                }
            });
            nativeAdView.loadAd(adRequest);
        }

        mWebViewEnd.getSettings().setJavaScriptEnabled(true);
        mWebViewHead.getSettings().setJavaScriptEnabled(true);
        mWebViewEnd.setListener(this, this);
        mWebViewHead.loadUrl("file:///android_asset/index_head.jsp", false);
        mWebViewEnd.loadUrl("file:///android_asset/index_end.jsp", false);
        AppRater.app_launched(this, 1, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onresume call");
        mWebViewEnd.onResume();
        mWebViewHead.onResume();
        canPauseableWebview = true;
        // Steps mWebViewEnd back one history entry, if it has one, each time the activity comes
        // to the foreground.
        if (mWebViewEnd.canGoBack()) {
            mWebViewEnd.goBack();
        }
        // Runs on every resume, including the first one straight after onCreate, so each return to
        // this screen requests a new native ad.
        nativeAdView.loadAd(adRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (canPauseableWebview) {
            mWebViewEnd.onPause();
            mWebViewHead.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        mWebViewEnd.onDestroy();
        mWebViewHead.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebViewEnd.onActivityResult(requestCode, resultCode, intent);
        mWebViewHead.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Second press within the window: default back handling runs, then the home intent puts
        // the launcher in front.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(getApplicationContext(), getString(R.string.double_click_to_exit), Toast.LENGTH_SHORT).show();

            // Example: a press at 0 s shows the toast, and a press at 1.5 s exits. A press at 2.5
            // s only shows the toast again, because this post has already reset the flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Pauses both web views before leaving, then passes the URL to ResultActivity under the "url"
     * extra, which ResultActivity reads in onCreate.
     */
    private void loadData(final String url) {
        mWebViewEnd.onPause();
        mWebViewHead.onPause();
        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);

    }

    @Override
    public void onPageStarted(final String url, Bitmap favicon) {
        // Every navigation of mWebViewEnd, including its first asset load, shows the panel and
        // scrolls to the top.
        loading.setVisibility(View.VISIBLE);
        scrollAll.fullScroll(ScrollView.FOCUS_UP);
        // Only URLs containing this host are diverted; all other URLs keep loading in mWebViewEnd.
        if (url.contains("quiz-site.example")) {
            mWebViewEnd.stopLoading();
            System.out.println("url= " + url);
            // The listener captures this url, so closing the ad opens ResultActivity for the link
            // that triggered it. Each diverted navigation replaces the previous listener.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requests the next interstitial before leaving, so one may be ready for a
                    // later hand-off.
                    mInterstitialAd.loadAd(adRequest);
                    loadData(url);
                }
            });
            // Shows the ad only if one is loaded, none was shown in the last 20 seconds, and
            // enable_ad is true. Otherwise the URL opens at once.
            if (mInterstitialAd.isLoaded() & isShowInterstitialAd & getResources().getBoolean(R.bool.enable_ad)) {
                canPauseableWebview = false;
                mInterstitialAd.show();
                isShowInterstitialAd = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowInterstitialAd = true;
                    }
                }, 20000);

            } else {
                // Starts an interstitial load for a future hand-off even though this one opens
                // without an ad.
                mInterstitialAd.loadAd(adRequest);
                loadData(url);
            }


        }
    }

    @Override
    public void onPageFinished(String url) {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Errors also hide the panel, so it does not stay visible after a failed load.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

}
