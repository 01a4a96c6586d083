/*
 * Plays a named channel on the games screen by passing the activity, its channel list and the name
 * to HomePlayRunnable.play.
 */
package com.studio.gpcpro.iptv.ui.live;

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
        // The channels field is read when run() executes, not at construction, so a list loaded in
        // between is used.
        HomePlayRunnable.play(this.activity, this.activity.channels, this.canalNome);
    }
}
