/*
 * Exposes openUrl to page script and hands the url and the constructor's context to Utils.openUrl,
 * which the tests expect to start a view intent on that url.
 */
package com.ixlelia.ghzj.js.external;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ixlelia.ghzj.main.utils.Utils;

public class WebViewJavascriptBridge {

    private final Context context;

    public WebViewJavascriptBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openUrl(String url) {
        Utils.openUrl(context, url);
    }
}
