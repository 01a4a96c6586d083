/*
 * Shows a full-screen WebView with a bundled games page and exposes a JogosBridge to its scripts
 * under the name "Android". At creation the activity copies the shared static channel list into
 * its own field. Each lifecycle callback is passed on to the WebView, which is then destroyed with
 * the activity.
 */
package com.studio.gpcpro.iptv.ui.live;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.studio.gpcpro.iptv.model.LiveStream;
import com.studio.gpcpro.iptv.ui.BaseActivity;

import java.util.List;

public final class CanaisJogosActivity extends BaseActivity {

    /** Channel list kept across activity instances. */
    public static List<LiveStream> cachedChannels = null;

    public WebView webView;
    /*Nullable*/ public List<LiveStream> channels = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the reference is copied, and it may be null. If cachedChannels is reassigned later,
        // this instance keeps the old list.
        channels = cachedChannels;

        webView = new WebView(this);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setAllowFileAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new WebViewClient());
        // The interface applies to pages loaded after this call, so it must be added before
        // loadUrl for the page to see it.
        webView.addJavascriptInterface(new JogosBridge(this), "Android");
        setContentView(webView);

        // Loads the UI from assets.
        webView.loadUrl("file:///android_asset/jogos.html");
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity that is destroyed before onCreate assigned webView.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }
}
