/*
 * Robolectric tests of the start screen against a panel whose URL comes from the panel.url system
 * property. They check that the page and channel list load and that the shared cache gets the same
 * list. They also cover the bridge's play and expandChannels matching and dialog, and the loading
 * toasts when the panel fetch fails. The last test covers the "Jogos" menu item. Each test starts
 * the activity through start(). start() polls the main looper so the background fetch's UI-thread
 * publish can run before assertions.
 */
package com.studio.gpcpro.iptv.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.studio.gpcpro.iptv.ui.home.HomeActivity;
import com.studio.gpcpro.iptv.ui.live.CanaisJogosActivity;
import com.studio.gpcpro.iptv.ui.live.JogosBridgeHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Expected prefix of every opened stream URL; the stream cases below append a file stem and
     * ".m3u8" to it.
     */
    private static final String LIVE = "http://localhost:8080/";
    private HomeActivity home;
    private WebView web;

    /**
     * With waitForChannels true, polls up to 500 times at 10 ms (about 5 s) until allChannels is
     * set. It idles the main looper each round so the posted assignment actually runs. With false,
     * it returns right after creation.
     */
    private JogosBridgeHome start(boolean waitForChannels) throws InterruptedException {
        home = Robolectric.setupActivity(HomeActivity.class);
        for (int i = 0; waitForChannels && home.allChannels == null && i < 500; i++) {
            Thread.sleep(10);
            idle();
        }
        // HomeActivity passes the WebView straight to setContentView, so it is the only child of
        // the content root.
        web = (WebView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        return (JogosBridgeHome) shadowOf(web).getJavascriptInterface("Android");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String opened() {
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " video/*", i.getAction() + " " + i.getType());
        return i.getDataString();
    }

    @Test
    public void loadsPageAndChannels() throws Exception {
        JogosBridgeHome bridge = start(true);
        assertEquals("file:///android_asset/jogos.html", shadowOf(web).getLastLoadedUrl());
        // Relies on the panel's live_streams.json holding exactly five channels.
        assertEquals(5, home.allChannels.size());
        assertSame(home.allChannels, CanaisJogosActivity.cachedChannels);
        assertEquals(System.getProperty("panel.url"), bridge.getPanelUrl());
    }

    @Test
    public void playOpensMatchingChannel() throws Exception {
        JogosBridgeHome bridge = start(true);
        // "Telecine" is absent from the list, and a bare "HD" must not match any channel, so both
        // give the not-found toast.
        for (String missing : new String[] {"Telecine", "HD"}) {
            bridge.play(missing);
            idle();
            assertEquals("Canal nao localizado: " + missing, ShadowToast.getTextOfLatestToast());
        }
        // Each pair maps a requested name to the expected URL stem. Different casing, missing
        // accents and extra words like "FHD" still match, while plain "Premiere" must pick
        // premiere, not the Clube channel.
        String[][] cases = {
            {"globo sao paulo", "globo-sp"}, {"ESPN Brasil FHD", "espn"},
            {"Premiere Clube Brasil", "premiere"}, {"Premiere", "premiere"}};
        for (String[] c : cases) {
            bridge.play(c[0]);
            idle();
            assertEquals(c[0], LIVE + c[1] + ".m3u8", opened());
        }
    }

    @Test
    public void expandListsEachMatchOnce() throws Exception {
        JogosBridgeHome bridge = start(true);
        // Channel names arrive pipe-separated in one string. Three names are requested, but the
        // dialog is expected to list two entries, each only once, in the order shown below.
        bridge.expandChannels("Fla x Flu", "Globo Sao Paulo|Premiere|Premiere Clube");
        idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Fla x Flu", dialog.getTitle().toString());
        assertEquals("[Premiere Clube, Globo São Paulo]", java.util.Arrays.toString(dialog.getItems()));
        // Index 1 is "Globo São Paulo" in the list asserted above, so its globo-sp stream must
        // open.
        dialog.clickOnItem(1);
        idle();
        assertEquals(LIVE + "globo-sp.m3u8", opened());
        // None of these names match a panel channel, so no dialog appears and a toast is shown
        // instead.
        bridge.expandChannels("Lakers x Celtics", "NBA League Pass|4K");
        idle();
        assertEquals("Nenhum canal encontrado para este jogo.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgesSayLoadingWhenPanelFails() throws Exception {
        String panel = System.getProperty("panel.url");
        // Points the panel at a missing path so the fetch fails and allChannels stays null. The
        // finally block restores it, since system properties are shared by all tests in the JVM.
        System.setProperty("panel.url", panel + "/missing");
        try {
            // Channels never arrive here, so waiting would only burn the full poll time.
            JogosBridgeHome bridge = start(false);
            bridge.play("Premiere");
            idle();
            assertEquals("Carregando canais... Aguarde e tente novamente.", ShadowToast.getTextOfLatestToast());
            bridge.expandChannels("Fla x Flu", "Premiere");
            idle();
            assertEquals("Canais ainda carregando, aguarde e tente novamente.", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("panel.url", panel);
        }
    }

    @Test
    public void jogosMenuOpensGamesScreen() throws Exception {
        start(false);
        // The menu is built by hand with RoboMenu and passed to the activity's callbacks, rather
        // than being opened through the UI.
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        assertEquals("Jogos", menu.getItem(0).getTitle());
        home.onOptionsItemSelected(menu.getItem(0));
        assertEquals(CanaisJogosActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
