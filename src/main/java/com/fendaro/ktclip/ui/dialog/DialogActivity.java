/*
 * Shows a small modal message box and reports which button closed it through the activity result
 * code. The title, text, icon, size and button set all come from string extras. onCreate parses
 * the extras with fallbacks, sizes the body panel, and then chooses the icon and button layout.
 * The click listeners and onBackPressed both return the activity's own starting intent as result
 * data, so the caller gets back every extra it sent, such as FINISHD_YN.
 */
package com.fendaro.ktclip.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaro.ktclip.R;

public class DialogActivity extends Activity {
	
	/****** 사용자 CALL DIALOG JAVA ******/
	private FrameLayout bodyPanel = null;
	private FrameLayout yesPanel = null;
	private FrameLayout confirmPanel = null;
	private FrameLayout noPanel = null;
	private LinearLayout dummyPanel = null;
	private LinearLayout dummyLine1 = null;
	private LinearLayout dummyLine2 = null;
	private TextView titleView = null;
	private TextView msgView = null;
	private ImageView titleIcon = null;
	private Button yesButton = null;
	private Button noButton = null;
	private Button confirmButton = null;
	private Intent intent = null;
	private String title="";
	private String msg ="";
	private int titleImageCode = 0;
	private int dialogType = 0;
	/**
	 * -1 means the layout keeps its own width or height; any other value is converted through
	 * DPFromPixel.
	 */
	private int width = -1;
	private    int       height = -1;
	
	/**
	 * Gives other classes the intent this activity was started with, which is also the intent it
	 * sends back as result data.
	 */
	public static Intent getActivityIntent(DialogActivity instance){ return instance.intent; }	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog);	
		
		this.intent = getIntent();
		Bundle b = getIntent().getExtras();		
        if (b != null) {
        	// A missing STR_TITLE or STR_MSG comes back as null, which setText later shows as
        	// empty text.
        	this.title = b.getString("STR_TITLE");
        	this.msg = b.getString("STR_MSG");
        	
        	// Every number arrives as a string extra; a missing or non-numeric value makes
        	// parseInt throw, and the catch restores the default.
        	try { this.titleImageCode = Integer.parseInt(b.getString("TITLE_IMG_CODE")); } catch(Exception ex) { this.titleImageCode = 0; }
        	try { this.dialogType = Integer.parseInt(b.getString("DIALOG_TYPE")); } catch(Exception ex) { this.dialogType = 0; }
			try { this.width = Integer.parseInt(b.getString("WIDTH")); } catch(Exception ex) { this.width = -1; }
			// The height key is spelled HIGHT, so callers must use that exact key.
			try { this.height = Integer.parseInt(b.getString("HIGHT")); } catch(Exception ex) { this.height = -1; }
        } else {
        	this.title = "";
        	this.msg = "";
        	this.titleImageCode = 0;
        	this.dialogType = 0;
        	this.width = -1;
        	this.height = -1;
        }
        
        this.bodyPanel = (FrameLayout) findViewById(R.id.frmBodyPannel);
        if(this.width != -1){
        	this.bodyPanel.getLayoutParams().width = DPFromPixel(this.width);
        }
        
        if(this.height != -1){
        	this.bodyPanel.getLayoutParams().height = DPFromPixel(this.height);
        }
        
        this.dummyPanel = (LinearLayout) findViewById(R.id.linerDummyPannel);
        this.dummyLine1 = (LinearLayout) findViewById(R.id.linerDummyLine1);
        this.dummyLine2 = (LinearLayout) findViewById(R.id.linerDummyLine2);
		this.yesPanel = (FrameLayout) findViewById(R.id.frmYesPannel);
		this.confirmPanel = (FrameLayout) findViewById(R.id.frmConfirmPannel);
		this.noPanel = (FrameLayout) findViewById(R.id.frmNoPannel);
        this.titleView = (TextView) findViewById(R.id.tvTitle);
        this.titleView.setText(this.title);
        this.msgView = (TextView) findViewById(R.id.tvMsg);        
        this.msgView.setText(this.msg);
        this.titleIcon = (ImageView) findViewById(R.id.imgTitleIcon);
        
    	// Code 0 picks the notice icon and 1 the delete icon; 99 hides both the icon and the dummy
    	// panel; any other code leaves the layout's icon unchanged.
    	if(this.titleImageCode == 0) this.titleIcon.setImageResource(R.drawable.popup_ico_notice);
        else if(this.titleImageCode == 1) this.titleIcon.setImageResource(R.drawable.popup_ico_delete);
        else if(this.titleImageCode == 99){
        	this.titleIcon.setVisibility(View.GONE);
        	this.dummyPanel.setVisibility(View.GONE);   
        }
        
		this.yesButton = (Button) findViewById(R.id.btnYes);
		this.yesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Yes returns 2, while No returns 3 and Confirm returns 1, as set in the listeners
				// below.
				setResult(2, intent);
				finish();
			}		
		});
		
		this.noButton = (Button) findViewById(R.id.btnNo);
		this.noButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(3, intent);
				finish();
			}
		});
		
		this.confirmButton = (Button) findViewById(R.id.btnConfirm);
		this.confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(1, intent);
				finish();
			}
		});
		
		// Type 0 shows only Confirm, and type 1 shows Yes and No with one divider. Any other type
		// makes every panel and both divider lines visible while hiding all three buttons.
		if(this.dialogType == 0){
			this.dummyLine1.setVisibility(View.GONE);
			this.dummyLine2.setVisibility(View.GONE);
			this.yesPanel.setVisibility(View.GONE);
			this.noPanel.setVisibility(View.GONE);
			
			this.confirmPanel.setVisibility(View.VISIBLE);
			
			this.noButton.setVisibility(View.GONE);
			this.yesButton.setVisibility(View.GONE);
			this.confirmButton.setVisibility(View.VISIBLE);
		} else if(this.dialogType == 1){
			this.dummyLine1.setVisibility(View.VISIBLE);
			this.dummyLine2.setVisibility(View.GONE);
			this.yesPanel.setVisibility(View.VISIBLE);
			this.noPanel.setVisibility(View.VISIBLE);
			
			this.confirmPanel.setVisibility(View.GONE);
			
			
			this.noButton.setVisibility(View.VISIBLE);
			this.yesButton.setVisibility(View.VISIBLE);
			this.confirmButton.setVisibility(View.GONE);
		} else {
			this.dummyLine1.setVisibility(View.VISIBLE);
			this.dummyLine2.setVisibility(View.VISIBLE);
			this.yesPanel.setVisibility(View.VISIBLE);
			this.noPanel.setVisibility(View.VISIBLE);
			
			this.confirmPanel.setVisibility(View.VISIBLE);
			
			this.noButton.setVisibility(View.GONE);
			this.yesButton.setVisibility(View.GONE);
			this.confirmButton.setVisibility(View.GONE);
		}
        
	}	
	
    /**
     * Treats the input as pixels at a 1.5 density and rescales it to this screen: 300 on a
     * 2.0-density screen gives 300 / 1.5 = 200, then 200 * 2.0 = 400.
     */
    public int DPFromPixel(int pixel) {
        float scale = getApplicationContext().getResources().getDisplayMetrics().density;
        float dp = (float)pixel / (float)1.5;
        return (int)(dp * scale);
    }
    
    @Override
    public void onBackPressed() {
    	
    	// Back returns the result of the choice on screen: Confirm (1) for type 0, No (3) for type
    	// 1, and 1 for any other type.
    	if(this.dialogType == 0){
    		this.setResult(1, this.intent);
    		finish();
    	} else if(this.dialogType == 1){
    		this.setResult(3, this.intent);
    		finish();
    	} else {
    		this.setResult(1, this.intent);
    		finish();
    	}
        
        super.onBackPressed();
    }
}
