/*
 * Forwards the web view's load progress to the hosting screen's progress bar through
 * setPageProgress, which hides the bar at 100.
 */
package com.ixlelia.ghzj.webview;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixlelia.ghzj.main.DuopaoBaseActivity;

public class DuopaoWebChromeClient extends WebChromeClient {

    Context context;

    public DuopaoWebChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A context of any other kind gets no progress updates.
        if (context instanceof DuopaoBaseActivity) {
            ((DuopaoBaseActivity)context).setPageProgress(newProgress);
        }
    }
}
