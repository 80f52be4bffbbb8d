/*
 * The about screen, showing the help text in place of the about text.
 */
package com.ixlelia.ghzj.main;

public class HelpActivity extends AboutActivity {

    @Override
    protected int getTextId() {
        return R.string.help_text;
    }
}
