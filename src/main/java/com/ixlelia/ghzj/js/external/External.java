/*
 * Lets page script open the charge screen. openCharge starts ChargeActivity from the web view's
 * context and passes the url under the "url" extra, which ChargeActivity.onCreate reads and loads.
 */
package com.ixlelia.ghzj.js.external;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ixlelia.ghzj.main.ChargeActivity;
import com.ixlelia.ghzj.webview.DuopaoWebView;

public class External {

    private final DuopaoWebView webView;

    public External(DuopaoWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void openCharge(String url) {
        Context context = webView.getContext();
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
