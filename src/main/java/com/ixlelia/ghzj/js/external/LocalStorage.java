/*
 * Backs the page script's getItem, setItem, removeItem and clear with plain HashMap calls, so
 * values are held in memory only and are gone when the process ends.
 */
package com.ixlelia.ghzj.js.external;

import android.webkit.JavascriptInterface;

import java.util.HashMap;

/**
 * The page's localStorage; one static map serves every page of the app.
 */
public class LocalStorage {

    private static final HashMap<String, String> items = new HashMap<String, String>();

    @JavascriptInterface
    public String getItem(String key) {
        // Null for a key never set or already removed.
        return items.get(key);
    }

    @JavascriptInterface
    public void setItem(String key, String value) {
        items.put(key, value);
    }

    @JavascriptInterface
    public void removeItem(String key) {
        items.remove(key);
    }

    @JavascriptInterface
    public void clear() {
        items.clear();
    }
}
