/*
 * Matches a game's pipe-separated channel names against the home activity's loaded channels and
 * shows the matches in a list dialog. Names are compared after normalization, and a substring
 * match in either direction counts. If nothing matches, or the list is not loaded yet, a toast is
 * shown instead.
 */
package com.studio.gpcpro.iptv.ui.live;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Toast;

import com.studio.gpcpro.iptv.model.LiveStream;
import com.studio.gpcpro.iptv.ui.home.HomeActivity;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExpandRunnable implements Runnable {
    private final HomeActivity activity;
    private final WebView webView;
    private final String titulo;
    private final String canaisCsv;

    public ExpandRunnable(HomeActivity activity, WebView webView, String titulo, String canaisCsv) {
            this.activity = activity;
        this.webView = webView;
        this.titulo = titulo;
        this.canaisCsv = canaisCsv;
        }

        /**
         * Strips accents (NFD splits marks off, and \p{Mn} removes them), uppercases, and blanks
         * out whole-word quality tags. It then drops everything except A-Z and 0-9. For example,
         * "Sportv 2 FHD" becomes "SPORTV2", while "HDTV" keeps its HD because there is no word
         * boundary after it.
         */
        private String normalize(String s) {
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
        List<LiveStream> all = this.activity.allChannels;
        // A null or empty channel list is treated as still loading.
        if (all != null && !all.isEmpty()) {
            // The pipe is escaped because split takes a regex. An empty CSV gives one empty entry,
            // which normalizes to "" and never matches.
            String[] subs = this.canaisCsv.split("\\|");
        ArrayList<LiveStream> matched = new ArrayList<>();
                for (LiveStream ch : all) {
                        String nn = this.normalize(ch.getName());
                        for (int i = 0; i < subs.length; ++i) {
                String subN = this.normalize(subs[i]);
                                // The empty checks stop "" from matching every name. Matching both
                                // ways means entry "ESPN" catches channel "ESPN 2", and entry
                                // "ESPN BRASIL" catches channel "ESPN".
                                if (!nn.isEmpty() && !subN.isEmpty() && (nn.contains(subN) || subN.contains(nn))) {
                            // The break stops at the first matching entry, so each channel is
                            // tested once and keeps its position from the full list.
                            if (!matched.contains(ch)) matched.add(ch);
                                    break;
                                }
                            }
                        }

                int n = matched.size();
                        if (n == 0) {
                            Toast.makeText(this.activity, "Nenhum canal encontrado para este jogo.", Toast.LENGTH_SHORT).show();
                        } else {
                                // Row labels follow the order of matched, which the listener
                                // relies on to turn a row index back into a stream.
                                CharSequence[] items = new CharSequence[n];
                                for (int i = 0; i < n; ++i) {
                            items[i] = matched.get(i).getName();
                                }

                            ChannelDialogListener l = new ChannelDialogListener(this.activity, matched);
                                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                            b.setTitle(this.titulo);
                                    b.setItems(items, l);
                            b.show();
                                }
                            } else {
                                Toast.makeText(this.activity, "Canais ainda carregando, aguarde e tente novamente.", Toast.LENGTH_SHORT).show();
                            }
                        }
}
