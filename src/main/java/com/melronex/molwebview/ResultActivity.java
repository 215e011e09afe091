/*
 * Shows content for the URL sent by MainActivity in two web views, with the same native ad setup
 * as MainActivity. onCreate reads the "url" extra and passes it to loadData. On a background
 * thread, loadData calls Config.loadDataFromUrl twice: with the flag true for webviewHead and
 * false for webviewEnd. Both strings are then posted to the web views on the UI thread. Only
 * webviewEnd reports page events, and those events drive the loading panel.
 */
package com.melronex.molwebview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.melronex.molwebview.util.Config;
import com.belrivik.xemboitheongaysinh.R;

import im.delight.android.webview.AdvancedWebView;

public class ResultActivity extends Activity implements AdvancedWebView.Listener {
    private final String TAG = ResultActivity.class.getSimpleName();
    private AdvancedWebView webviewHead;
    private AdvancedWebView webviewEnd;
    private RelativeLayout loading;
    private ScrollView scrollAll;
    private NativeExpressAdView nativeAdView;
    private LinearLayout nativeAdLayout;
    /**
     * Built once in initAd and used only for the native ad, since this activity has no
     * interstitial.
     */
    private AdRequest adRequest;

    private void init() {
        loading = (RelativeLayout) findViewById(R.id.loadingPanel);
        scrollAll = (ScrollView) findViewById(R.id.scrollAll);
        nativeAdLayout = (LinearLayout) findViewById(R.id.nativeAdLayout);
        webviewEnd = (AdvancedWebView) findViewById(R.id.webview);
        webviewHead = (AdvancedWebView) findViewById(R.id.webview2);
    }

    private void initAd() {
        nativeAdView = new NativeExpressAdView(getApplicationContext());
        nativeAdView.setAdUnitId(getString(R.string.NATIVE_AD_UNIT_ID));
        nativeAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 150));
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("7C2DDBAD99DCB609A4C1717538E5012E")
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        init();
        initAd();
        // Unlike MainActivity, there is no reload in onResume, so the native ad is requested at
        // most once per activity instance.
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
                                // Detaching first lets the same view be added again on a later
                                // load without an already-has-parent exception.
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

        webviewEnd.getSettings().setJavaScriptEnabled(true);
        webviewHead.getSettings().setJavaScriptEnabled(true);
        // Only webviewEnd reports page events, so only its loads show and hide the loading panel.
        webviewEnd.setListener(this, this);

        // The extra set by MainActivity.loadData, passed to Config unchanged.
        String url = getIntent().getStringExtra("url");
        loadData(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webviewEnd.onResume();
        webviewHead.onResume();
    }

    @Override
    protected void onPause() {
        webviewEnd.onPause();
        webviewHead.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webviewEnd.onDestroy();
        webviewHead.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webviewEnd.onActivityResult(requestCode, resultCode, intent);
        webviewHead.onActivityResult(requestCode, resultCode, intent);
    }

    private void loadData(final String url) {
        // Both fetches run one after the other on a plain thread, keeping them off the UI thread.
        // The web views are touched only inside the posted runnable, because views must be updated
        // on the UI thread.
        new Thread() {
            @Override
            public void run() {
                final String dataHead = new Config().loadDataFromUrl(url, getApplicationContext(), true);
                final String dataEnd = new Config().loadDataFromUrl(url, getApplicationContext(), false);
                Log.d(TAG, "head= " + dataHead);
                Log.d(TAG, "end= " + dataEnd);
                // Skips the update only when both strings are empty. Example: head length 0 and
                // end length 500 gives 500 > 0, so both views load, the head view with an empty
                // page.
                if (dataHead.length() + dataEnd.length() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null base URL loads each string as standalone HTML, so relative
                            // references in it have no page address to resolve against.
                            webviewHead.loadDataWithBaseURL(null, dataHead, "text/html", "utf-8", null);
                            webviewEnd.loadDataWithBaseURL(null, dataEnd, "text/html", "utf-8", null);
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Also fires for the load that loadData posts, so the panel shows and the page starts at
        // the top.
        loading.setVisibility(View.VISIBLE);
        scrollAll.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void onPageFinished(String url) {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Errors hide the panel too, so it does not stay up after a failed load.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

}
