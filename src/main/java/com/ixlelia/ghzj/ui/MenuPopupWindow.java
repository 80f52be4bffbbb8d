/*
 * Builds a full-screen popup menu from the popup_menu layout and shows it at the bottom of a
 * parent view. One shared click listener handles all seven buttons, telling them apart by id:
 * About and Help screens, an external browser, a switch to PageActivity, an activity-managed
 * dialog, a page refresh and a cache clear. The menu key closes the popup through a key listener
 * on the content view, and that view only receives keys while it holds focus, so show requests
 * focus before displaying. Several actions cast the context to Activity or DuopaoBaseActivity.
 */
package com.ixlelia.ghzj.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixlelia.ghzj.main.AboutActivity;
import com.ixlelia.ghzj.main.DuopaoBaseActivity;
import com.ixlelia.ghzj.main.HelpActivity;
import com.ixlelia.ghzj.main.PageActivity;
import com.ixlelia.ghzj.main.R;

public class MenuPopupWindow extends PopupWindow {
    private View parent;
    private final Context context;
    private View custom_menu;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;

    /**
     * parent may be null, in which case show only focuses the content and never displays the
     * popup.
     */
    public MenuPopupWindow(Context context, View parent) {
        super(context);
 
        this.parent = parent;
        this.context = context;
        custom_menu = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        // make menu's background receive the menu key, which closes the popup.
        custom_menu.setFocusableInTouchMode(true);
        // Returns true only when a menu key event closes a showing popup. Both the press and the
        // release arrive here: the first dismisses, and the second finds the popup closed and
        // returns false.
        custom_menu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    if (isShowing()) {
                        dismiss();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });

        this.setContentView(custom_menu);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        this.update();
        
         //按钮界面
        btn1 = custom_menu.findViewById(R.id.btn_1);
        btn2 = custom_menu.findViewById(R.id.btn_2);
        btn3 = custom_menu.findViewById(R.id.btn_3);
        btn4 = custom_menu.findViewById(R.id.btn_4);
        btn5 = custom_menu.findViewById(R.id.btn_5);
        btn6 = custom_menu.findViewById(R.id.btn_6);
        btn7 = custom_menu.findViewById(R.id.btn_7);

        // The listener field l is set by its initializer, which runs before this constructor body,
        // so it is already non-null here.
        btn1.setOnClickListener(l);
        btn2.setOnClickListener(l);
        btn3.setOnClickListener(l);
        btn4.setOnClickListener(l);
        btn5.setOnClickListener(l);
        btn6.setOnClickListener(l);
        btn7.setOnClickListener(l);
    }

    public void show() {
        if (!this.isShowing()) {
            custom_menu.setFocusable(true);
            custom_menu.setFocusableInTouchMode(true);
            // Focus is taken before showing so the content view can receive the menu key that
            // closes it; calling show while already showing does nothing.
            custom_menu.requestFocus();
            custom_menu.requestFocusFromTouch();

            if (parent != null) {
                this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    private View.OnClickListener l = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_1: {
                    Intent in = new Intent(context, AboutActivity.class);
                    context.startActivity(in);
 
                    break;
                }
                case R.id.btn_2: {
                    Uri uri = Uri.parse("http://g.gameportal.example");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
 
                    break;
                }
                case R.id.btn_3: {
                    Intent in = new Intent(context, HelpActivity.class);
                    context.startActivity(in);
  
                    break;
                }

                case R.id.btn_7:
                    // Only an Activity context can switch screens: PageActivity is started first,
                    // then the current activity is finished. The popup itself is not dismissed
                    // here.
                    if (context instanceof Activity) {
                        Intent in = new Intent(context,PageActivity.class);
                        context.startActivity(in);
                        ((Activity)context).finish();
                    }
                    break;
                case R.id.btn_4:
                	((Activity)context).showDialog(2);
                	break;
                case R.id.btn_5:
                    // Refresh and cache-clear act only on a DuopaoBaseActivity and close the menu
                    // only in that case. With any other context the tap does nothing and the menu
                    // stays open.
                    if (context instanceof DuopaoBaseActivity) {
                        ((DuopaoBaseActivity)context).refreshPage();
                        dismiss();
                    }
                    break;
                case R.id.btn_6:
                    if (context instanceof DuopaoBaseActivity) {
                        ((DuopaoBaseActivity)context).clearPageCache();//清空缓存
                        dismiss();
                        Toast.makeText(context, "已成功清空缓存", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };
    
}
