/*
 * Resolves a channel name to a stream and opens it. The first stream whose normalized name
 * overlaps the normalized target is chosen, and a toast is shown when there is no match or no list
 * yet. Static play works with any BaseActivity and any list, and run supplies the home activity's
 * list.
 */
package com.studio.gpcpro.iptv.ui.live;

import android.widget.Toast;

import com.studio.gpcpro.iptv.model.LiveStream;
import com.studio.gpcpro.iptv.ui.BaseActivity;
import com.studio.gpcpro.iptv.ui.home.HomeActivity;

import java.text.Normalizer;
import java.util.List;
import java.util.Locale;

/** Opens the first channel whose name matches the given one. */
public class HomePlayRunnable implements Runnable {
    private final HomeActivity activity;
        private final String canalNome;

    public HomePlayRunnable(HomeActivity activity, String canalNome) {
            this.activity = activity;
        this.canalNome = canalNome;
        }

        /**
         * Uses the same normalization as ExpandRunnable, so a name that expand lists will also be
         * found by play.
         */
        private static String normalize(String s) {
            if (s == null) return "";
            String no = Normalizer.normalize(s, Normalizer.Form.NFD);
            no = no.replaceAll("\\p{Mn}+", "");
            no = no.toUpperCase(Locale.ROOT);
            no = no.replaceAll("\\b(?:SD|HD|FHD|UHD|4K|H264|H265|HEVC|PPV|YOUTUBE|LIVE|VIVO)\\b", " ");
            no = no.replaceAll("[^A-Z0-9]+", "");
            return no.trim();
        }

        @Override
        public void run() {
        play(this.activity, this.activity.allChannels, this.canalNome);
        }

        /** Also runs the games screen's play, over its channels (BridgePlayRunnable). */
        static void play(BaseActivity activity, List<LiveStream> all, String canalNome) {
        // A null or empty list means channels are still loading, so nothing is searched.
        if (all != null && !all.isEmpty()) {
            String target = normalize(canalNome);
            LiveStream best = null;
                for (LiveStream ch : all) {
                String nn = normalize(ch.getName());
                        // The first hit in list order wins, not the closest one. With "ESPN 2"
                        // listed before "ESPN", the target "ESPN" opens "ESPN 2", because "ESPN2"
                        // contains "ESPN".
                        if (!nn.isEmpty() && !target.isEmpty() && (nn.contains(target) || target.contains(nn))) { best = ch; break; }
                    }

                if (best != null) {
                        activity.openChannel(best);
                    } else {
                            // The toast shows the raw name that was passed in. When that name is
                            // null it normalized to "" and could not match, so the text reads
                            // "null".
                            Toast.makeText(activity, "Canal nao localizado: " + canalNome, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Carregando canais... Aguarde e tente novamente.", Toast.LENGTH_SHORT).show();
                    }
                }
}
