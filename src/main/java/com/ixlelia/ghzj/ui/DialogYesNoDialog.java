/*
 * Shows a fixed-size confirmation dialog with OK and Cancel buttons and a preset message. Both
 * buttons close it, and when it was built with type 2, OK also finishes the hosting activity and
 * ends the process.
 */
package com.ixlelia.ghzj.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelia.ghzj.main.R;
import com.ixlelia.ghzj.main.utils.Utils;

/*****************************************************************************
 * 自定义的对话框
 *****************************************************************************/
public class DialogYesNoDialog extends Dialog implements
        android.view.View.OnClickListener {
	private Context context;
	public static String visit_url;
    private Button okButton;
    private Button cancelButton;
    private TextView mText;


    /**
     * Dialog type; 2 exits the application when confirmed.
     */
    private int type;
    
    /**
     * The context is cast to Activity when a type 2 dialog is confirmed, so that type needs an
     * Activity context.
     */
    public DialogYesNoDialog(Context context,int dialogType) {
		super(context, R.style.Dialog_SMALL);
		type = dialogType;
 		this.context = context;
		View view = getDialogView(context);
		
		LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(Utils
				.dip2Pix(355), Utils.dip2Pix(192));
		this.setContentView(view, size);
		okButton = findViewById(R.id.button_ok);
		okButton.setOnClickListener(this);
		cancelButton = findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(this);
		
        mText = findViewById(R.id.dialog_content);
 		
        // The message is set here for every instance, so all dialog types show the same prompt.
        mText.setText(R.string.dilog_message_cancel);
        mText.setHeight(Utils.dip2Pix(80));
	}
	   private View getDialogView(Context context) {


	        return LayoutInflater.from(context).inflate(R.layout.alert_dialog_text_yes_no, null);
	    }
	    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_ok:
			 
			// Dismiss runs before the type check, so the dialog is always closed; any type other
			// than 2 only closes it.
			dismiss();

 			
			switch(type){
			case 2:
				((Activity)context).finish();
				System.exit(0);
				break;
			}
			break;
		case R.id.button_cancel:
			 
			dismiss();

			break;
		default:
			break;
		}
	}
	 
}
