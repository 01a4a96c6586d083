package com.studio.gpcpro.iptv.api;

/** Panel settings. */
public enum StudioLib {
    INSTANCE;

    /** The panel's base URL: system property panel.url, read at each call. */
    public String getBaseUrl() {
        // Read on every call, so changing the property redirects later loads.
        return System.getProperty("panel.url", "http://localhost:8080");
    }
}
