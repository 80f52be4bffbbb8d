/*
 * Drives the screens through Robolectric: the url the game screen loads, how page progress moves
 * the bar, what each menu button does, how the exit dialog cancels or exits, and which text the
 * about and help screens show. The helpers pick views out of the content frame by position, so
 * they rely on the child order set up in DuopaoBaseActivity and AboutActivity.
 */
package com.ixlelia.ghzj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlelia.ghzj.main.utils.AppConstants;
import com.ixlelia.ghzj.ui.DialogYesNoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The content frame's first child is the FrameLayout built by DuopaoBaseActivity; its second
     * child is the progress bar, which is added after the web view.
     */
    static ProgressBar progressBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ProgressBar) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    static Intent next(Activity activity) {
        // Pops the next intent started from the activity, so each call sees a fresh one; it
        // returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gameScreenLoadsGameUrlOrHomePage() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra("gameurl", "file:///android_asset/x.html")).setup().get();
        assertEquals("file:///android_asset/x.html", shadowOf(game.webView).getLastLoadedUrl());

        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(AppConstants.HOMEPAGE, shadowOf(game.webView).getLastLoadedUrl());
        // Opening the asset throws if the home page file is missing, and the throws clause turns
        // that into a test failure.
        assertNotNull(game.getAssets().open(AppConstants.HOMEPAGE.replace("file:///android_asset/", "")));
    }

    @Test
    public void pageProgressShowsOnTheBarAndHundredHidesIt() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        ProgressBar bar = progressBar(page);
        // Calls the chrome client the web view holds, the same path a real page load takes to
        // reach setPageProgress.
        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // Once hidden at 100, the bar comes back only through an explicit call.
        page.setProgressBarVisible(true);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void menuKeyOpensMenuAndEachButtonDoesItsJob() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A menu key down reaches onKeyDown, which builds and shows the popup.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The menu is built once and reused, so this content view stays valid for the later
        // presses below.
        View view = menu.getContentView();

        view.findViewById(R.id.btn_1).performClick();
        assertEquals(AboutActivity.class.getName(), next(game).getComponent().getClassName());
        view.findViewById(R.id.btn_2).performClick();
        // Button 2 starts a view intent on a fixed url instead of a screen of the app.
        assertEquals("http://g.gameportal.example", next(game).getDataString());
        view.findViewById(R.id.btn_3).performClick();
        assertEquals(HelpActivity.class.getName(), next(game).getComponent().getClassName());
        view.findViewById(R.id.btn_4).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogYesNoDialog);
        view.findViewById(R.id.btn_5).performClick();
        assertEquals(1, shadowOf(game.webView).getReloadInvocations());
        assertFalse(menu.isShowing());

        // Pressing the menu key again reshows the same popup, whose buttons are the ones held in
        // view.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        view.findViewById(R.id.btn_6).performClick();
        assertTrue(shadowOf(game.webView).wasClearCacheCalled());

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // Runs the main looper's pending tasks before the key is sent to the popup's content view.
        shadowOf(Looper.getMainLooper()).idle();
        // A menu key sent to the open menu's own view closes it.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(menu.isShowing());

        // The button still works with the menu closed: it starts the login screen and finishes the
        // game screen.
        view.findViewById(R.id.btn_7).performClick();
        assertEquals(PageActivity.class.getName(), next(game).getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void exitDialogCancelDismissesAndOkFinishesAndExits() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        // Id 2 goes through onCreateDialog, which wraps it in a DialogYesNoDialog whose text is
        // expected to be dilog_message_cancel.
        page.showDialog(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.dilog_message_cancel),
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());

        // showDialog with an id already used shows the activity's cached dialog again, so dialog
        // still refers to it.
        page.showDialog(2);
        SecurityManager previous = System.getSecurityManager();
        // The test expects the OK button to call System.exit. This manager turns that call into a
        // SecurityException so the test JVM keeps running, and the empty checkPermission lets
        // every other check pass, including the restore in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, dialog.findViewById(R.id.button_ok)::performClick);
        } finally {
            System.setSecurityManager(previous);
        }
        // Since exit threw, the screen must have been finished earlier in the OK handler.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutAndHelpShowTheirTexts() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_text), text(about));
        assertEquals(help.getString(R.string.help_text), text(help));
    }

    /**
     * AboutActivity sets the TextView itself as content, so it is the content frame's first child.
     */
    static String text(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
