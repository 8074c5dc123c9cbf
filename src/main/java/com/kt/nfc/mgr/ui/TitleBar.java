/*
 * Builds a title bar by inflating the titlebar layout into a FrameLayout and adding it as this
 * view's only child. The XML attributes on the tag are read first into fields, and those fields
 * then decide which children are shown and which get click listeners. Getters hand out the child
 * views so that screens can attach their own behaviour. The set methods show a button, set its
 * text and replace its listener at runtime.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.nfc.mgr.R;

import unnamed.CloseActivityClickListener;
import unnamed.FinishActivityClickListener;
import unnamed.FinishClickListener;
import unnamed.OptionsMenuClickListener;

public class TitleBar extends LinearLayout {
    /**
     * Visibility flags read from XML; each stays false unless its attribute's value is "true" in
     * any case.
     */
    private boolean overflowSet;
	private boolean homeSet;
    private boolean nfcSet;

	private FrameLayout root;
    private TextView titleView;
    private Button prevButton;
    private Button rightButton;
    private Button rightNewButton;

    private ImageView titleImage;
    private ImageButton iconBtn;
    private ImageButton bookmarkBtn;
	private ImageButton homeBtn;
    private ImageButton overflowBtn;

    private String titleText;
    private boolean prevBtn;
    private boolean rightBtn;
    private boolean rightNewVisible;
    private String rightBtnText;
    private String titleDrawable;
    private boolean bookmark;
    private boolean iconButton;
    /**
     * Looked up in setupViews and shown only when nfc_set was true; no listener is attached here,
     * so callers wire it through getNfcSet.
     */
    private ImageButton nfcSetBtn;

    public TitleBar(Context context) {
        super(context);
        setupViews(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context, attrs);
    }

    private String leftBtnText;
    private boolean leftBtn;
    private Button leftButton;


    /**
     * Attributes are matched by name only, and any other name is skipped. A null set, as passed by
     * the one-argument constructor, leaves every string null and every flag false, so each
     * optional button ends up GONE.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int attrCount = attrs.getAttributeCount();
        for (int k = 0; k < attrCount; k++) {
            String name = attrs.getAttributeName(k);
            String value = attrs.getAttributeValue(k);

			if ("title_text".equals(name)) {
				titleText = value;
			} else if ("prev_btn".equals(name)) {
                prevBtn = "true".equalsIgnoreCase(value);
            } else if ("right_btn".equals(name)) {
                rightBtn = "true".equalsIgnoreCase(value);
            } else if ("right_btn_text".equals(name)) {
                rightBtnText = value;
            } else if ("title_drawable".equals(name)) {
                titleDrawable = value;
			} else if("bookmark".equals(name)) {
                bookmark = "true".equalsIgnoreCase(value);
			} else if ("icon_button".equals(name)) {
				iconButton = "true".equalsIgnoreCase(value);
            } else if ("nfc_set".equals(name)) {
                nfcSet = "true".equalsIgnoreCase(value);
            } else if ("left_btn".equals(name)) {
                leftBtn = "true".equalsIgnoreCase(value);
            } else if ("left_btn_text".equals(name)) {
                leftBtnText = value;
            } else if ("home_set".equals(name)) {
                homeSet = "true".equalsIgnoreCase(value);
            } else if ("overflow_set".equals(name)) {
            	overflowSet = "true".equalsIgnoreCase(value);
            }
        }
    }

    /**
     * readAttributes must run before the lookups below, because the flags it sets decide
     * visibility and listeners.
     */
    private void setupViews(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the layout params are set by hand before addView at the end.
        root = (FrameLayout)inflater.inflate(R.layout.titlebar, null);
        titleView = (TextView)root.findViewById(R.id.title_bar_text);
        prevButton = (Button)root.findViewById(R.id.title_bar_prev);
        rightButton = (Button)root.findViewById(R.id.title_bar_right);
		iconBtn = (ImageButton)root.findViewById(R.id.title_bar_img_btn);
		bookmarkBtn = (ImageButton)root.findViewById(R.id.title_bar_bookmark_btn);
        titleImage = (ImageView)root.findViewById(R.id.title_rounded_image);
        rightNewButton = (Button)root.findViewById(R.id.title_bar_right_new);
        nfcSetBtn = (ImageButton)root.findViewById(R.id.title_bar_nfc_set_btn);
        homeBtn = (ImageButton)root.findViewById(R.id.title_bar_home);
        overflowBtn = (ImageButton)root.findViewById(R.id.title_bar_overflow_btn);
        
        // INVISIBLE rather than GONE, so the image keeps its space until a title_drawable is
        // given.
        titleImage.setVisibility(View.INVISIBLE);
        
        // "@type/name" resolved against the app package
        if (titleDrawable != null && titleDrawable.startsWith("@")) {
            // substring(1) drops the "@", so "@drawable/x" becomes "<package>:drawable/x".
            // getIdentifier returns 0 when no such resource exists.
            int resId = getResources().getIdentifier(context.getPackageName() 
                    + ":" + titleDrawable.substring(1), null, null);
            
            titleImage.setImageResource(resId);
            titleImage.setVisibility(View.VISIBLE);
        }

        if (titleText != null) {
            titleView.setText(titleText);
            // Color value 0 is fully transparent, so any background colour the layout gives the
            // title text is cleared once a title is set.
            titleView.setBackgroundColor(0);
        }
        
        prevButton.setVisibility(prevBtn ? View.VISIBLE : View.GONE);
        if (prevBtn) {
            // A listener is attached only when the button is shown; a hidden button keeps whatever
            // the layout gives it.
            prevButton.setOnClickListener(new CloseActivityClickListener(this, context));
        }

        // The left button is looked up here, not with the others above, but still before any use
        // of it.
        leftButton = (Button)root.findViewById(R.id.title_bar_left);
        leftButton.setVisibility(leftBtn ? View.VISIBLE : View.GONE);
        // The text is applied even while the button is GONE, so making it visible later shows the
        // XML text.
        if (leftBtnText != null) {
            leftButton.setText(leftBtnText);
        }
        if (leftBtn) {
            leftButton.setOnClickListener(new FinishActivityClickListener(this, context));
        }

        rightButton.setVisibility(rightBtn ? View.VISIBLE : View.GONE);
        if (rightBtnText != null) {
            rightButton.setText(rightBtnText);
        }

        rightNewButton.setVisibility(rightNewVisible ? View.VISIBLE : View.GONE);
        bookmarkBtn.setVisibility(bookmark ? View.VISIBLE : View.GONE);
        
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleView.setGravity(Gravity.CENTER);
        titleView.setShadowLayer(1, titleView.getWidth() + 1, titleView.getHeight() + 1, Color.BLACK);
        
        // This runs after the right buttons' visibility was set from their flags, so icon_button
        // overrides right_btn and hides both right buttons.
        if (iconButton) {
        	rightButton.setVisibility(View.GONE);
            rightNewButton.setVisibility(View.GONE);
        	iconBtn.setVisibility(View.VISIBLE);
        }

        nfcSetBtn.setVisibility(nfcSet ? View.VISIBLE : View.GONE);
        homeBtn.setVisibility(homeSet ? View.VISIBLE : View.GONE);
        overflowBtn.setVisibility(overflowSet ? View.VISIBLE : View.GONE);
        
        // homeBtn and overflowBtn get listeners only when their flag was true at construction;
        // setSituOverflow(true) later shows the overflow button without attaching one.
        if(homeSet) {
        	homeBtn.setOnClickListener(new FinishClickListener(this, context));
        }
        
        if(overflowSet) {
        	overflowBtn.setOnClickListener(new OptionsMenuClickListener(this, context));
        }
        
        // LinearLayout does not draw itself by default; this turns its own drawing back on.
        setWillNotDraw(false);
        
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        root.setLayoutParams(layoutParams);
        addView(root);
    }

    /**
     * Returns the TextView itself, not the title string.
     */
    public TextView getTitleText() {
        return titleView;
    }

    public Button getPrevButton() {
        return prevButton;
    }

	@Override
	public boolean isInEditMode() {
        return true;
	}
	
	public Button getRightButton() {
	    return rightButton;
	}
	
	public ImageButton getBookmarkBtn() {
		return bookmarkBtn;
	}

	public ImageView getTitleImage() {
		return titleImage;
	}
	
	public ImageButton getImageButton() {
		return iconBtn;
	}

    public ImageButton getNfcSet() {
        return nfcSetBtn;
    }

    public Button getLeftButton() {
        return leftButton;
    }
    
    public void setGoneHomeBtn(){
    	homeBtn.setVisibility(View.GONE);
    }
    
    public ImageButton getOverflowBtn() {
    	return overflowBtn;
    }

    /**
     * Shows the button whatever right_btn said, and replaces any listener set before. iconButton
     * hiding does not stop this from showing it again.
     */
    public void setRightButton(String value, OnClickListener listener) {
	    rightButton.setVisibility(View.VISIBLE);
	    rightButton.setText(value);
        rightButton.setOnClickListener(listener);
	}
    public void setRightNewButton(String value, OnClickListener listener) {
        rightNewButton.setVisibility(View.VISIBLE);
        rightNewButton.setText(value);
        rightNewButton.setOnClickListener(listener);
    }

    public void setLeftButton(String value, OnClickListener listener) {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(value);
        leftButton.setOnClickListener(listener);
    }
	
	/**
	 * Resets the size to 20 dip as well, undoing any size a caller set on the TextView in between.
	 */
	public void setTitleText(String str){
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		titleView.setText(str);
	}
	
    public void setSituOverflow(boolean flag){
        overflowBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
	private int counter = 0;
}
