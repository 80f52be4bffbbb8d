/*
 * Builds every web screen's view: a FrameLayout holding the web view, with the progress bar over
 * its top edge. Page progress arrives through setPageProgress, which hides the bar at 100. The
 * menu key opens one menu, built lazily. Every managed dialog id yields a DialogYesNoDialog.
 */
package com.ixlelia.ghzj.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixlelia.ghzj.ui.DialogYesNoDialog;
import com.ixlelia.ghzj.ui.MenuPopupWindow;
import com.ixlelia.ghzj.webview.DuopaoWebView;

/**
 * Base of the web screens: a DuopaoWebView with a progress bar over it, the menu and the exit dialog.
 */
public class DuopaoBaseActivity extends Activity {

    protected DuopaoWebView webView;
    private ProgressBar progressBar;
    private MenuPopupWindow menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        webView = new DuopaoWebView(this);
        // The horizontal style makes the bar determinate, so setProgress values from 0 to 100 show
        // as fill.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(webView);
        // Added second, so it draws above the web view; the tests find it as child 1 of this
        // layout.
        layout.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    public void setPageProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress == 100) {
            // Nothing here shows the bar again; it stays gone until something calls
            // setProgressBarVisible(true).
            setProgressBarVisible(false);
        }
    }

    public void setProgressBarVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void refreshPage() {
        webView.reload();
    }

    public void clearPageCache() {
        webView.clearCache(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Built on the first press and reused afterwards, so one menu instance serves every
            // later press.
            if (menu == null) {
                menu = new MenuPopupWindow(this, webView);
            }
            menu.show();
            // Returning true consumes the key, so the superclass never sees a menu press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return new DialogYesNoDialog(this, id);
    }
}
