package com.studio.gpcpro.iptv.ui.live;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.studio.gpcpro.iptv.api.StudioLib;
import com.studio.gpcpro.iptv.ui.home.HomeActivity;

/** JS bridge for the Home screen. Supports play and expand
 *  (opens a dialog with the channel list for that game). */
public class JogosBridgeHome {
    private final HomeActivity activity;
    private final WebView webView;

    public JogosBridgeHome(HomeActivity a, WebView wv) {
        this.activity = a;
        this.webView = wv;
    }

    /**
     * Posted to the UI thread because building the dialog and showing toasts touch views.
     */
    @JavascriptInterface
    public void expandChannels(String titulo, String canaisCsv) {
        // Shows a dialog listing all channels matched to this game.
   activity.runOnUiThread(new ExpandRunnable(activity, webView, titulo, canaisCsv));
    }

    /**
     * Runs on the bridge thread and returns its value to the page synchronously.
     */
    @JavascriptInterface
    public String getPanelUrl() {
        // Returns the panel base URL.
        return StudioLib.INSTANCE.getBaseUrl();
    }

    /**
     * Posted to the UI thread. The first matching channel is opened, otherwise a toast is shown.
     */
    @JavascriptInterface
    public void play(String canalNome) {
        // Opens the matched channel directly.
 activity.runOnUiThread(new HomePlayRunnable(activity, canalNome));
    }
}
