/*
 * Login screen: loads a url built from loginPage1, then the channel name that StartActivity
 * stores, then loginPage2.
 */
package com.ixlelia.ghzj.main;

import android.os.Bundle;

import com.ixlelia.ghzj.main.utils.AppConstants;

public class PageActivity extends DuopaoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.loadUrl(AppConstants.loginPage1 + AppConstants.channelName + AppConstants.loginPage2);
    }
}
