/*
 * Checks the script interfaces the web view registers. Each is fetched by its registered name from
 * the shadow web view, and its effect is checked on stored values or on the next started activity.
 */
package com.ixlelia.ghzj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixlelia.ghzj.js.external.External;
import com.ixlelia.ghzj.js.external.LocalStorage;
import com.ixlelia.ghzj.js.external.WebViewJavascriptBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageInterfacesTest {

    /**
     * Looks up the object registered under name on the activity's web view; the cast in each test
     * also checks its type.
     */
    static Object registered(DuopaoBaseActivity activity, String name) {
        return shadowOf(activity.webView).getJavascriptInterface(name);
    }

    @Test
    public void localStorageIsSharedByEveryPage() {
        // Two different screens each hold their own LocalStorage object, so any value seen across
        // them comes from the shared static map.
        LocalStorage login = (LocalStorage) registered(Robolectric.buildActivity(PageActivity.class).setup().get(), "localStorage");
        LocalStorage game = (LocalStorage) registered(Robolectric.buildActivity(GameActivity.class).setup().get(), "localStorage");
        login.setItem("user", "1");
        login.setItem("server", "2");
        assertEquals("1", game.getItem("user"));
        // A removal through one object shows in the other, while the untouched key survives.
        game.removeItem("user");
        assertNull(login.getItem("user"));
        assertEquals("2", login.getItem("server"));
        // A clear through the game screen's object empties what the login screen's object sees.
        game.clear();
        assertNull(login.getItem("server"));
    }

    @Test
    public void externalOpensChargePageOnItsUrl() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ((External) registered(game, "external")).openCharge("http://pay.example/order");
        // openCharge should have started ChargeActivity from the game screen's context.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), intent.getComponent().getClassName());

        // Feeding that same intent to a new ChargeActivity proves that the extra key External
        // writes matches the one onCreate reads.
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        assertEquals("http://pay.example/order", shadowOf(charge.webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeOpensUrlInBrowser() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ((WebViewJavascriptBridge) registered(game, "WebViewJavascriptBridge")).openUrl("http://portal.example/news");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://portal.example/news", intent.getDataString());
    }
}
