/*
 * Starts the app the way a launcher would and checks where the first screen leads. When online it
 * goes to the login screen, with the channel name and density recorded. When offline it shows a
 * toast and starts no next screen.
 */
package com.ixlelia.ghzj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixlelia.ghzj.main.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Starts the app from its launcher intent; returns the intent that the launcher screen started. */
    static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest, so the test follows whatever screen is
        // declared as launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(type, launcher).setup().get();
        // The launcher screen must finish at once, both online and offline.
        assertTrue(start.isFinishing());
        // Null when no activity was started, as in the offline case.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void launcherOpensLoginPage() throws Exception {
        // Cleared first so the check below proves the launch wrote the channel name.
        AppConstants.channelName = null;
        Intent next = launch();
        assertEquals(PageActivity.class.getName(), next.getComponent().getClassName());
        // 160 is the test environment's default display density, which StartActivity copies into
        // AppConstants.
        assertEquals(160, AppConstants.densityDpi);
        assertEquals("publisher", AppConstants.channelName);

        PageActivity page = Robolectric.buildActivity(PageActivity.class, next).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals(AppConstants.loginPage1 + "publisher" + AppConstants.loginPage2, url);
        System.out.println("Started StartActivity -> " + page.getClass().getSimpleName() + " loading " + url);
    }

    @Test
    public void offlineShowsMessageAndFinishes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, isConnectInternet returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(launch());
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
