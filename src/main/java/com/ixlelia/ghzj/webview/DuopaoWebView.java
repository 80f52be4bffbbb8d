/*
 * Configures a WebView for the game pages. It turns on JavaScript and DOM storage, installs custom
 * view and chrome clients bound to the view's context, and exposes three Java objects to page
 * scripts as localStorage, external and WebViewJavascriptBridge. Every constructor calls init, so
 * all creation paths get the same setup. loadUrl is rerouted onto the UI thread when an activity
 * hosts the view, and reload and goBack step over the bundled error page in history instead of
 * redisplaying it.
 */
package com.ixlelia.ghzj.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixlelia.ghzj.js.external.External;
import com.ixlelia.ghzj.js.external.LocalStorage;
import com.ixlelia.ghzj.js.external.WebViewJavascriptBridge;

public class DuopaoWebView extends WebView {

    public DuopaoWebView(Context context, boolean isGame) {
        super(context);
        init();
    }

    public DuopaoWebView(Context context) {
        super(context);
        init();
    }

    public DuopaoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DuopaoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        WebView.enablePlatformNotifications();
        setHttpAuthUsernamePassword("10.0.0.172", "", "", "");
        final WebSettings setting = this.getSettings();
        setting.setSavePassword(true);
        setting.setJavaScriptEnabled(true);
        setting.setTextSize(WebSettings.TextSize.NORMAL);
        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);
        this.setClickable(true);
        this.setFocusable(true);
        this.setLongClickable(true);
        this.setHorizontalScrollBarEnabled(false);
        this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        
        // Both clients receive the view's context and test it against activity types to update
        // progress and start screens, so the view should be created with an activity context.
        this.setWebViewClient(new DuopaoWebViewClient(getContext()));
        this.setWebChromeClient(new DuopaoWebChromeClient(getContext()));
        this.setChildrenDrawingCacheEnabled(true);
        this.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_LOW);

        // LocalStorage
        addJavascriptInterface(new LocalStorage(), "localStorage");

        // External JS interface
        addJavascriptInterface(new External(this), "external");

        // WebView JS Bridge to Java.
        addJavascriptInterface(new WebViewJavascriptBridge(getContext()), "WebViewJavascriptBridge");

    }

    @Override
    protected void onDrawVerticalScrollBar(Canvas canvas, Drawable scrollBar, int l, int t, int r, int b) {
        // Custom the color of Scrollbar
        scrollBar.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        scrollBar.setBounds(l, t, r, b);
        scrollBar.draw(canvas);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Loads the url on the UI thread when the view belongs to an activity.
     * @param url
     * */
    @Override
    public void loadUrl(final String url) {
        // With an activity context the load is handed to runOnUiThread, which runs it at once if
        // already on the UI thread. Exceptions are printed and swallowed, so the caller gets no
        // sign of failure.
        try {
            Context c = this.getContext();
            if (c instanceof Activity) {
                ((Activity)c).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DuopaoWebView.super.loadUrl(url);
                    }
                });
            } else {
                super.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Reload current url; if the url is an error page, steps back one history entry instead.
     * */
    @Override
    public void reload() {
        // With no current url nothing happens. On the bundled error page a plain reload would only
        // show the error again, so the view steps back one entry to the page before it.
        if (getUrl() != null) {
            if(this.getUrl().contains("file:///android_asset/errors/error")){
                goBackOrForward(-1);
            }else{
                super.reload();
            }
        }
    }

   /**
    * Go back; from an error page, steps back two history entries.
    * */
    @Override
    public void goBack() {
        String url = this.getUrl();
        // From the error page this moves two entries back. For example, with history A, B, error
        // page, goBack lands on A rather than B.
        if(url != null && url.contains("file:///android_asset/errors/error")){
            goBackOrForward(-2);
        }else{
            super.goBack();
        }

    }


    int startDistance, endDistance;

}
