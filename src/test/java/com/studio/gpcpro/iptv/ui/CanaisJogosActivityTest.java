/*
 * Robolectric test of the games screen. It checks that the screen loads the bundled page with both
 * file-URL access settings off and mixed content blocked. It checks that the bridge's play call
 * opens the cached channel whose name matches. With no channel list, the bridge shows the loading
 * toast instead.
 */
package com.studio.gpcpro.iptv.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebSettings;

import com.studio.gpcpro.iptv.model.LiveStream;
import com.studio.gpcpro.iptv.ui.live.CanaisJogosActivity;
import com.studio.gpcpro.iptv.ui.live.JogosBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CanaisJogosActivityTest {

    @Test
    public void playOpensCachedChannelOrSaysLoading() throws Exception {
        // Seeded before setupActivity so the activity finds these channels in the static cache
        // when it is created.
        CanaisJogosActivity.cachedChannels = Arrays.asList(
                new LiveStream("SporTV HD", "http://p/sportv"), new LiveStream("ESPN Brasil", "http://p/espn"));
        CanaisJogosActivity games = Robolectric.setupActivity(CanaisJogosActivity.class);
        // Cleared right away because the static field outlives this test and would leak into
        // others.
        CanaisJogosActivity.cachedChannels = null;
        assertEquals("file:///android_asset/jogos.html", shadowOf(games.webView).getLastLoadedUrl());
        assertTrue(games.getAssets().open("jogos.html").read() > 0);
        WebSettings ws = games.webView.getSettings();
        assertFalse(ws.getAllowFileAccessFromFileURLs() || ws.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ws.getMixedContentMode());
        JogosBridge bridge = (JogosBridge) shadowOf(games.webView).getJavascriptInterface("Android");
        // A lower-case name with an extra "HD" is still expected to open "ESPN Brasil".
        bridge.play("espn brasil hd");
        // play posts its work to the main looper, so the looper must be drained before checking
        // the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://p/espn", shadowOf(games).getNextStartedActivity().getDataString());

        // Simulates a screen whose channels have not arrived, which must produce the loading
        // toast, not a crash.
        games.channels = null;
        bridge.play("ESPN");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Carregando canais... Aguarde e tente novamente.", ShadowToast.getTextOfLatestToast());
    }
}
