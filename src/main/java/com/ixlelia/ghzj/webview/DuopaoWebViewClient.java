/*
 * Decides, for each navigation in the custom web view, whether to load it in place, hand it to
 * another screen or app, or drop it. shouldOverrideUrlLoading tests its rules in a fixed order,
 * and the first match wins. It always returns true, so the WebView never loads a url on its own;
 * allowed urls are loaded explicitly with view.loadUrl. Page start and finish tell the hosting
 * activity, checked by type, to show progress and to set it to 100, and a load error returns the
 * user to StartActivity.
 */
package com.ixlelia.ghzj.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixlelia.ghzj.main.ChargeActivity;
import com.ixlelia.ghzj.main.GameActivity;
import com.ixlelia.ghzj.main.PageActivity;
import com.ixlelia.ghzj.main.StartActivity;
import com.ixlelia.ghzj.main.utils.AppConstants;
import com.ixlelia.ghzj.main.utils.Utils;

public class DuopaoWebViewClient extends WebViewClient {

    Context context;

    public DuopaoWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        System.out.println("url---->"+url);
        super.onPageFinished(view, url);
        // These are separate instanceof tests, so a context of any other type is simply not
        // notified. GameActivity is told only when a page finishes.
        if (context instanceof ChargeActivity) {
            ((ChargeActivity)context).setPageProgress(100);
        }
        if (context instanceof PageActivity) {
            ((PageActivity)context).setPageProgress(100);
        }
        if (context instanceof GameActivity) {
            ((GameActivity)context).setPageProgress(100);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (context instanceof PageActivity) {
            ((PageActivity)context).setProgressBarVisible(true);
        }
        if (context instanceof ChargeActivity) {
            ((ChargeActivity)context).setProgressBarVisible(true);
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The connectivity check comes first, so with no network even local asset urls and the
        // refresh url are blocked.
        if (!StartActivity.isConnectInternet()) {
            Toast.makeText(context, "网络连接不可用，请检查网络设置", Toast.LENGTH_LONG).show();
            return true;
        }

        // telephone links are ignored
        if (url.startsWith("tel")) {
            return true;
        }

        //refresh
        if (url.equals("file:///android_asset/errors/refresh")) {
            view.reload();
            return true;
        }

        if (url.equals("http://gameportal.example/payhelp") || url.equals("http://gameportal.example/pay-kefu")){
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW,uri);
            context.startActivity(it);
            return true;
        }

        // Branches that start a screen and then finish the current one cast the context to
        // Activity, so they need an activity context.
        if (url.startsWith(AppConstants.URL_ERROR)) {
            Intent intent = new Intent(context,StartActivity.class);
            context.startActivity(intent);
            ((Activity)context).finish();
            return true;
        }

        if (url.startsWith(AppConstants.URL_RETURN) || url.contains("www.gameportal.example/paycenter")) {
            ChargeActivity.closeCharge();
            return true;
        }

        if (url.startsWith(AppConstants.URL_GOBACK)) {
            if (context instanceof ChargeActivity) {
                ((ChargeActivity)context).goBack();
            }
            return true;
        }

        // Only the matching prefix is replaced by AppConstants.HOMEPAGE, so the rest of the url,
        // such as its query, is kept. The result is passed to GameActivity as the gameurl extra.
        if (url.startsWith("http://resource.gameportal.example/games/guanghuizhanji/project/touch/touch")) {
            if (context != null) {
                url = url.replace("http://resource.gameportal.example/games/guanghuizhanji/project/touch/touch", AppConstants.HOMEPAGE);
                Intent intent = new Intent(context,GameActivity.class);
                intent.putExtra("gameurl", url);
                context.startActivity(intent);
                ((Activity)context).finish();
                return true;

            }
        }

        if (url.contains("sdkerrorredic.com")) {
            Intent intent = new Intent(context, PageActivity.class);
            context.startActivity(intent);
            ((Activity)context).finish();
            return true;
        }

        // only the game's own sites load here, where the page interfaces are; other addresses open in the browser
        String host = String.valueOf(Uri.parse(url).getHost());
        if (!url.startsWith("file:///android_asset/") && !host.matches("(.+\\.)?(publisher|gameportal)\\.example")
                && !host.equals(Uri.parse(AppConstants.URL_LOGIN).getHost())) {
            Utils.openUrl(context, url);
            return true;
        }

        // Scale is turned into a percentage (getScale 1.5 gives 150) and set as the initial scale,
        // so the next page opens at the current zoom.
        int currentScale = (int)(view.getScale()*100);//设置页面初始比例
        view.setInitialScale(currentScale);//设置当前页面的比例
        view.loadUrl(url);
        return true;

    }
    @Override
    public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
        // Any error on a url that does not start with tel starts StartActivity and finishes the
        // current activity, which must therefore be an Activity.
        if (!failingUrl.startsWith("tel")) {
            Intent intent = new Intent(context, StartActivity.class);
            context.startActivity(intent);
            ((Activity)context).finish();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
}
