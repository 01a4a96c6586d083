/*
 * Holds one channel's display name and stream URL, both set once in the constructor and never
 * changed.
 */
package com.studio.gpcpro.iptv.model;

/** One channel of the panel. */
public class LiveStream {
    private final String name;
    private final String url;

    public LiveStream(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() { return name; }

    public String getUrl() { return url; }
}
