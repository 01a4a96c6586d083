/*
 * Opens the stream at the tapped row when a channel is picked in the list dialog.
 */
package com.studio.gpcpro.iptv.ui.live;

import android.content.DialogInterface;

import com.studio.gpcpro.iptv.model.LiveStream;
import com.studio.gpcpro.iptv.ui.home.HomeActivity;

import java.util.ArrayList;

public class ChannelDialogListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;
    private final ArrayList<LiveStream> streams;

    public ChannelDialogListener(HomeActivity activity, ArrayList<LiveStream> streams) {
            this.activity = activity;
        this.streams = streams;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        // The row index maps straight to the list because the dialog's items were built in the
        // same order as streams. An index outside the list throws.
        this.activity.openChannel(this.streams.get(which));
        }
}
