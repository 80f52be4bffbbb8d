/*
 * Launcher step: records the app context, display density and channel name in static fields. It
 * then opens the login screen when a network is connected, or shows a toast when not, and finishes
 * either way.
 */
package com.ixlelia.ghzj.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.ixlelia.ghzj.main.utils.AppConstants;
import com.ixlelia.ghzj.main.utils.Utils;

public class StartActivity extends Activity {

    /**
     * Set only in onCreate. isConnectInternet dereferences it, so calling that method before any
     * StartActivity has been created throws a NullPointerException.
     */
    private static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        AppConstants.densityDpi = getResources().getDisplayMetrics().densityDpi;
        AppConstants.channelName = Utils.getChannelName(this);

        if (isConnectInternet()) {
            startActivity(new Intent(this, PageActivity.class));
        } else {
            Toast.makeText(this, "网络连接不可用，请检查网络设置", Toast.LENGTH_LONG).show();
        }
        // Finishing in both branches keeps this screen off the back stack; when offline, no other
        // screen is started.
        finish();
    }

    /**
     * Whether the app's ConnectivityManager has a connected network.
     */
    public static boolean isConnectInternet() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
