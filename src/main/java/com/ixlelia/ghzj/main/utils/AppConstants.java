/*
 * Holds the app's fixed entry points and server addresses as constants. It also holds three
 * mutable static fields that other code can change at runtime: the two halves of a login page
 * address, the screen density that Utils scales against, and a channel name.
 */
package com.ixlelia.ghzj.main.utils;

import android.util.DisplayMetrics;

public class AppConstants {

    // 登陆入口
    public static final String HOMEPAGE = "file:///android_asset/release/project/touch/touchAndroid.html";

    public static final String GAME_URL = "http://resource.publisher.example/games/guanghuizhanji/project/touch/touch";

    public static final String URL_LOGIN = "http://203.0.113.10:8080/GAMEProxy/ucclient/ghzj/loginAuth.do";

    public static final String URL_CHARGE = "http://203.0.113.10:8080/GAMEProxy/ucclient/UCpaycenter/ghzj/orderId.do";

    public static final String URL_SERVER_LIST = "http://203.0.113.10:8080/GAMEProxy/ucclient/ghzj/selectServerNEW.do";

    public static final String URL_GOBACK = "http://GHZJ_GOBACK";
    public static final String URL_ERROR = "http://GHZJ_ERROR_URL";

    public static final String URL_RETURN = "http://GHZJ_BACKGAME_URL";

    public static final String URL_RETURN1 = "www.publisher.example/paycenter";

    public static final String URL_CHARGEHELP = "http://publisher.example/payhelp";
    public static final String URL_KEFU = "http://publisher.example/pay-kefu";


    /**
     * loginPage1 ends with "utm_source=" and loginPage2 begins with "&", so a source value is
     * meant to be placed between the two halves when they are joined.
     */
    public static String loginPage1 = "http://g.publisher.example/app/login?utm_source=";

    public static String loginPage2 = "&utm_medium=channelapp&utm_campaign=ghzjalpha#login";

    /**
     * Starts at the high-density value, so Utils.dip2Pix and pix2Dip return their input unchanged
     * until this field is reassigned.
     */
    public static int densityDpi = DisplayMetrics.DENSITY_HIGH;

    public static String channelName = "publisher";

}
