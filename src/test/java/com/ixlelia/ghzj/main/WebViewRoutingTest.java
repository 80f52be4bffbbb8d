/*
 * Checks how the web view client routes urls, shows and hides progress, and recovers from errors,
 * and how DuopaoWebView steps over the error page on reload and back. Each test builds fresh login
 * screens and reads its results from shadow state: started intents, loaded urls, reload counts and
 * history.
 */
package com.ixlelia.ghzj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebViewClient;

import com.ixlelia.ghzj.webview.DuopaoWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewRoutingTest {

    private static final String ERROR_PAGE = "file:///android_asset/errors/error.html";

    @Before
    public void start() throws Exception {
        StartActivityTest.launch();
    }

    static PageActivity page() {
        return Robolectric.buildActivity(PageActivity.class).setup().get();
    }

    static WebViewClient client(DuopaoBaseActivity activity) {
        return shadowOf(activity.webView).getWebViewClient();
    }

    /** Routes the url from a new login page; returns the screen it started, null when none. */
    static String route(String url) {
        PageActivity page = page();
        assertTrue(client(page).shouldOverrideUrlLoading(page.webView, url));
        Intent next = shadowOf(page).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getDataString()
                : next.getComponent().getShortClassName() + (page.isFinishing() ? " finished" : "");
    }

    @Test
    public void urlsReachTheScreensTheyName() {
        // The error url restarts the launcher screen and the sdkerrorredic url reopens the login
        // screen. The payhelp, pay-kefu and other urls go out as view intents on themselves. A tel
        // url starts nothing yet is still claimed.
        assertEquals(".StartActivity finished", route("http://GHZJ_ERROR_URL/x"));
        assertEquals(".PageActivity finished", route("http://sdkerrorredic.com/a"));
        assertEquals("http://gameportal.example/payhelp", route("http://gameportal.example/payhelp"));
        assertEquals("http://gameportal.example/pay-kefu", route("http://gameportal.example/pay-kefu"));
        assertEquals("http://other.example/news", route("http://other.example/news"));
        assertNull(route("tel:10086"));

        PageActivity page = page();
        // A touch-game url becomes a local asset page for the game screen, keeping its query
        // string, and the login screen finishes.
        client(page).shouldOverrideUrlLoading(page.webView,
                "http://resource.gameportal.example/games/guanghuizhanji/project/touch/touch?sid=7");
        assertTrue(page.isFinishing());
        assertEquals("file:///android_asset/release/project/touch/touchAndroid.html?sid=7",
                shadowOf(page).getNextStartedActivity().getStringExtra("gameurl"));
    }

    @Test
    public void otherUrlsLoadInTheSameViewAndRefreshReloads() {
        PageActivity page = page();
        // Urls that no rule matches load in the same web view.
        client(page).shouldOverrideUrlLoading(page.webView, "http://g.publisher.example/app/servers");
        assertEquals("http://g.publisher.example/app/servers", shadowOf(page.webView).getLastLoadedUrl());
        // The refresh asset url makes the view reload instead of loading that url.
        client(page).shouldOverrideUrlLoading(page.webView, "file:///android_asset/errors/refresh");
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
    }

    @Test
    public void offlineKeepsThePageAndSaysSo() {
        // page() here only supplies a context; route builds its own login screen.
        Context app = page().getApplicationContext();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, the error url starts nothing and the offline toast appears instead.
        assertNull(route("http://GHZJ_ERROR_URL/x"));
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chargeUrlsGoBackAndCloseTheChargePage() {
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class,
                new Intent().putExtra("url", "http://pay.example/a")).setup().get();
        shadowOf(charge.webView).pushEntryToHistory("http://pay.example/a");
        shadowOf(charge.webView).pushEntryToHistory("http://pay.example/b");
        // b is the current entry, so the go-back url should leave the view on a without finishing
        // the screen.
        client(charge).shouldOverrideUrlLoading(charge.webView, "http://GHZJ_GOBACK");
        assertEquals("http://pay.example/a", charge.webView.getUrl());
        assertFalse(charge.isFinishing());

        // The paycenter/done url, routed from a separate login screen, starts nothing but finishes
        // the charge screen, which ChargeActivity.closeCharge can do through its static current.
        assertNull(route("http://www.gameportal.example/paycenter/done"));
        assertTrue(charge.isFinishing());
    }

    @Test
    public void pageStartShowsProgressFinishHidesItAndErrorsRestart() {
        PageActivity page = page();
        View bar = ScreensTest.progressBar(page);
        // Hidden first, so visibility after onPageStarted proves that the page start showed the
        // bar.
        page.setProgressBarVisible(false);
        client(page).onPageStarted(page.webView, "http://a.example", null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        client(page).onPageFinished(page.webView, "http://a.example");
        assertEquals(View.GONE, bar.getVisibility());

        // An error on a tel url is ignored; one on an http url restarts the launcher screen and
        // finishes this one.
        client(page).onReceivedError(page.webView, -2, "", "tel:10086");
        assertFalse(page.isFinishing());
        client(page).onReceivedError(page.webView, -2, "", "http://a.example");
        assertEquals(StartActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void webViewStepsPastErrorPages() {
        PageActivity page = page();
        DuopaoWebView view = page.webView;
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getDomStorageEnabled());
        for (String url : new String[] {"http://a.example", "http://b.example", ERROR_PAGE}) {
            shadowOf(view).pushEntryToHistory(url);
        }
        // Reload on the error page steps back to b instead of reloading, so the count stays 0; the
        // second reload, made on b, is a real one.
        view.reload();
        assertEquals("http://b.example", view.getUrl());
        assertEquals(0, shadowOf(view).getReloadInvocations());
        view.reload();
        assertEquals(1, shadowOf(view).getReloadInvocations());

        shadowOf(view).pushEntryToHistory(ERROR_PAGE);
        // Back from an error page that follows b lands on a, two entries back; back from c lands
        // one entry back, again on a.
        view.goBack();
        assertEquals("http://a.example", view.getUrl());
        shadowOf(view).pushEntryToHistory("http://c.example");
        view.goBack();
        assertEquals("http://a.example", view.getUrl());
    }
}
