package com.studio.gpcpro.iptv.ui.live;

import android.webkit.JavascriptInterface;

/** JS bridge exposed to the WebView. Called from the page when the user picks a channel. */
public class JogosBridge {
    private final CanaisJogosActivity activity;

    public JogosBridge(CanaisJogosActivity a) { this.activity = a; }

    /**
     * Bridge calls arrive off the UI thread, so opening a channel and showing toasts are posted to
     * it.
     */
    @JavascriptInterface
    public void play(String canalNome) {
   activity.runOnUiThread(new BridgePlayRunnable(activity, canalNome));
    }
}
