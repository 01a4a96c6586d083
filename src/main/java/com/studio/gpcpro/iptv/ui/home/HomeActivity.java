/*
 * Shows the bundled games page in a WebView with a JavaScript bridge registered as "Android", and
 * at the same time fetches the panel's channel list. The list is read from live_streams.json under
 * the panel base URL on a background thread and parsed into LiveStream objects. It is then
 * published on the UI thread to both allChannels and CanaisJogosActivity's static cache. Until
 * that publish runs, or if the fetch or parse fails, allChannels stays null. The options menu
 * offers one item, which opens the games screen.
 */
package com.studio.gpcpro.iptv.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.studio.gpcpro.iptv.api.StudioLib;
import com.studio.gpcpro.iptv.model.LiveStream;
import com.studio.gpcpro.iptv.ui.BaseActivity;
import com.studio.gpcpro.iptv.ui.live.CanaisJogosActivity;
import com.studio.gpcpro.iptv.ui.live.JogosBridgeHome;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The app's start: the games page and the panel's channels. */
public class HomeActivity extends BaseActivity {

    /*Nullable*/ public List<LiveStream> allChannels = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setAllowUniversalAccessFromFileURLs(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JogosBridgeHome(this, webView), "Android");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/jogos.html");

        // The download runs off the main thread because Android does not allow network access on
        // the UI thread, so the page can render while channels load.
        new Thread(() -> {
            try (InputStream in = new URL(StudioLib.INSTANCE.getBaseUrl() + "/live_streams.json").openStream()) {
                JSONArray arr = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
                List<LiveStream> list = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    // getString throws if an entry lacks "name" or "url", which aborts the whole
                    // load into the catch block rather than skipping that entry.
                    list.add(new LiveStream(o.getString("name"), o.getString("url")));
                }
                // Assignment is posted to the UI thread so the bridges, which read allChannels
                // there, see either null or the complete list.
                runOnUiThread(() -> {
                    allChannels = list;
                    // Shares the same list instance with the games screen, so it can start with
                    // channels already loaded.
                    CanaisJogosActivity.cachedChannels = list;
                });
            } catch (Exception e) {
                // allChannels stays null: the bridges say channels are loading.
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Jogos");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No check on which item was picked, since onCreateOptionsMenu adds only the "Jogos" item.
        startActivity(new Intent(this, CanaisJogosActivity.class));
        return true;
    }
}
