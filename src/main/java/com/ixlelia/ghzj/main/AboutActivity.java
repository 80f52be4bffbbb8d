/*
 * Shows one string resource in a plain TextView that fills the screen; onCreate asks getTextId
 * which string to use, so a subclass changes the text by overriding only that method.
 */
package com.ixlelia.ghzj.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getTextId());
        setContentView(text);
    }

    protected int getTextId() {
        return R.string.about_text;
    }
}
