/*
 * Stand-in for the AdvancedWebView library, which no registry here serves: a WebView whose
 * WebViewClient hands page started, finished and error to the Listener, with only the members
 * this app calls.
 */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private Listener mListener;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mListener != null) {
                    mListener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) {
                    mListener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mListener != null) {
                    mListener.onPageError(errorCode, description, failingUrl);
                }
            }
        });
    }

    /**
     * The activity argument is ignored here, whereas the library keeps it for its file-upload
     * handling.
     */
    public void setListener(Activity activity, Listener listener) {
        mListener = listener;
    }

    /**
     * Here preventCaching switches the settings to LOAD_NO_CACHE, whereas the library makes the
     * URL unique with an extra query parameter.
     */
    public void loadUrl(String url, boolean preventCaching) {
        if (preventCaching) {
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        loadUrl(url);
    }

    public void onDestroy() {
        destroy();
    }

    /** This stand-in opens no file chooser, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
