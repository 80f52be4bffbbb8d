/*
 * Web screen for the url passed in its "url" extra; it keeps the latest instance in a static field
 * so closeCharge can finish it from anywhere.
 */
package com.ixlelia.ghzj.main;

import android.os.Bundle;

public class ChargeActivity extends DuopaoBaseActivity {

    private static ChargeActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // A newer charge screen may already have replaced current, so it is cleared only while it
        // still points to this instance.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /**
     * Finishes the open charge screen, if there is one.
     */
    public static void closeCharge() {
        if (current != null) {
            current.finish();
        }
    }

    public void goBack() {
        webView.goBack();
    }
}
