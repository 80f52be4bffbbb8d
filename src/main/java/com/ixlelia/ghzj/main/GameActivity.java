/*
 * Game screen: loads the url from the "gameurl" extra, or AppConstants.HOMEPAGE when started
 * without that extra.
 */
package com.ixlelia.ghzj.main;

import android.os.Bundle;

import com.ixlelia.ghzj.main.utils.AppConstants;

public class GameActivity extends DuopaoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("gameurl");
        webView.loadUrl(url != null ? url : AppConstants.HOMEPAGE);
    }
}
