package com.studio.gpcpro.iptv.ui.live;

import android.widget.Toast;

import com.studio.gpcpro.iptv.model.LiveStream;

import java.util.List;

/** HomePlayRunnable for the games screen. */
public class BridgePlayRunnable implements Runnable {
    private final CanaisJogosActivity activity;
    private final String canalNome;

    public BridgePlayRunnable(CanaisJogosActivity activity, String canalNome) {
        this.activity = activity;
        this.canalNome = canalNome;
    }

    @Override
    public void run() {
        List<LiveStream> all = this.activity.channels;
        if (all != null && !all.isEmpty()) {
            String target = HomePlayRunnable.normalize(this.canalNome);
            for (LiveStream ch : all) {
                String nn = HomePlayRunnable.normalize(ch.getName());
                if (nn.contains(target) || target.contains(nn)) {
                    this.activity.openChannel(ch);
                    return;
                }
            }
            Toast.makeText(this.activity, "Canal nao localizado: " + this.canalNome, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "Carregando canais... Aguarde e tente novamente.", Toast.LENGTH_SHORT).show();
        }
    }
}
