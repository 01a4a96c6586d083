package com.studio.gpcpro.iptv.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.studio.gpcpro.iptv.model.LiveStream;

/** Base of the app's screens. */
public abstract class BaseActivity extends Activity {

    /** Hands the channel's stream to the device's video player. */
    public void openChannel(LiveStream s) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse(s.getUrl()), "video/*");
        startActivity(i);
    }
}
