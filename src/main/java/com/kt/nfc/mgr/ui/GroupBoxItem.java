/*
 * Builds one row of a grouped list as a vertical LinearLayout. The row holds a tag icon, title,
 * sub text, content text, list icon, check box and icon button, set up from XML attributes or
 * setters. Each onDraw pass paints the pressed or plain background and the separator lines,
 * switches the row to list, check box, icon or tag layout by its flags, and recolors text for the
 * pressed state. Touch and focus events set the shared pressed flag and invalidate, so the visuals
 * follow input. setFirstLast reads whether the sub text is visible, so its padding depends on
 * whether setSubText ran before it.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.ch.data.AppTag;
import com.kt.nfc.mgr.ch.data.PackageInstallData;
import com.kt.nfc.mgr.db.TagData.TagInfo;

import unnamed.GroupBoxTagViewUpdater;
import unnamed.PackageInstallUpdater;

/**
 * 하나의 태그 그룹박스 item 단위 객체
 *
 */
public class GroupBoxItem extends LinearLayout {

	/**
	 * Normal icon resource ID, where 0 means no icon; the pressed variant below comes from the
	 * same name with a _feedback suffix.
	 */
	protected int iconResId;
	protected int iconFbResId;
	protected boolean isFirst;
	protected boolean isLast;
	/**
	 * Set by the touch and focus handlers; together with isClickable it picks the pressed colors,
	 * icons and backgrounds in onDraw.
	 */
	protected boolean pressed;
	private boolean tagInfo;
	private String text;
	private boolean isListType;
	private boolean checkBoxEnabled;
	private boolean isGone;
	private boolean isMenu;
	/**
	 * Height seen on the previous iconType pass, -1 until the first one; it keeps the icon button
	 * hidden until the row height stops changing.
	 */
	private int lastHeight = -1;
	private Context context;


    private TextView titleText;
    private TextView subText;
    private CheckBox checkBox;
    private ImageButton iconButton;
    private ImageView listIcon;
	private ImageView tagIcon;
    public TextView contentText;
    private DisplayMetrics displayMetrics;

    /** subText display type of comment. */
	public final static int COMMENT  = 1;

    /** subText display type of n-card. */
	public final static int NCARD    = 2;

    /** subText display type of more information. */
	public final static int MORE_INFO        = 3;

	/**
	 * One of COMMENT, NCARD or MORE_INFO once setSubText runs; the starting 0 leaves the sub text
	 * color untouched in onDraw.
	 */
	private int subTextType = 0;

	/**
	 * Set by setContentText, setPackageInstall and setAppText; makes every later onDraw apply the
	 * tag layout.
	 */
	private boolean showTagType;


    /** background IDs */
	private static final int[][] backgroundIds = {
            {
                R.drawable.oval_back_off_3,
                R.drawable.oval_back_off_off_3,
                R.drawable.oval_back_off_1
            },
            {
                R.drawable.oval_back_on_3,
                R.drawable.oval_back_off_on_3,
                R.drawable.oval_back_on_1
            },
            {
                R.drawable.oval_back_fb_3,
                R.drawable.oval_back_on_fb_3,
                R.drawable.oval_back_fb_1
            }
        };

	public GroupBoxItem(Context context) {
        super(context);
        init(context,null, 0);
    }

    public GroupBoxItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs, 0);
    }

    /**
     * Children are added in a fixed order: tag icon, title, sub text, content text, list icon,
     * check box, icon button. That order also fixes where they sit once a draw pass switches the
     * row to horizontal, and every child except the title starts GONE.
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
    	this.context = context;
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        this.setOrientation(LinearLayout.VERTICAL);
        this.setWillNotDraw(false);

        displayMetrics = context.getResources().getDisplayMetrics();

        tagIcon = new ImageView(context);
        tagIcon.setVisibility(View.GONE);
        addView(tagIcon);

        titleText = new TextView(context);
        // Padding here is in raw pixels; setFirstLast and the menu branch below replace it.
        titleText.setPadding(94, 26, 10, 26);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleText.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParam.weight = 1;
        titleText.setLayoutParams(titleParam);

        // Attributes are parsed before the title is set because parseAttributes fills text, isGone
        // and isMenu, which the rest of init reads.
        if(attrs != null) {
        	parseAttributes(context, attrs);
        }
        titleText.setText(text);
        addView(titleText);

        subText = new TextView(context);
        subText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        subText.setVisibility(View.GONE);
        addView(subText);

        contentText = new TextView(context);
        LinearLayout.LayoutParams contentTextParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentTextParam.weight = 1;
        contentText.setLayoutParams(contentTextParam);
        contentText.setVisibility(View.GONE);
        addView(contentText);

        listIcon = new ImageView(context);
        listIcon.setImageResource(R.drawable.list_icon_2);
        listIcon.setBackgroundColor(Color.TRANSPARENT);
        listIcon.setVisibility(View.GONE);
        addView(listIcon);

        checkBox = new CheckBox(context);
        checkBox.setButtonDrawable(R.drawable.apk_install_chkbox);
        checkBox.setVisibility(View.GONE);
        addView(checkBox);

        iconButton = new ImageButton(context);
        iconButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams params;
        // Raw pixel size of the icon button: 70x70 on xhdpi screens and 56x55 on every other
        // density; iconType later replaces these params with wrap_content ones.
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
        	params = new LinearLayout.LayoutParams(70, 70);
        }
        else {
        	params = new LinearLayout.LayoutParams(56, 55);
        }
        iconButton.setLayoutParams(params);
        addView(iconButton);

        // Runs after every child is added, so the title and the other children are all hidden.
        if(isGone) {
        	allGone();
        }
        // Menu rows center their children vertically and push the title right with a 170 px
        // margin, which leaves room for the icon that drawBackground paints at x 92.
        if(isMenu) {
        	setGravity(Gravity.CENTER_VERTICAL);
        	LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        	l.setMargins(170, 0, 0, 0);
        	titleText.setPadding(0, 18, 0, 18);
        	titleText.setLayoutParams(l);
        }
    }

    private int resolveResId(Context context,String attrValue) {
    	int id = 0;
    	if(attrValue.startsWith("@")) {
    		StringBuilder sb = new StringBuilder();
    		sb.append(context.getPackageName()).append(":")
    			.append(attrValue.substring(1));
    		id = this.getResources().getIdentifier(sb.toString(), null, null);
    	}
    	return id;
    }

    private void parseAttributes(Context context,AttributeSet attrs) {

    	int numAttrs = attrs.getAttributeCount();
    	for(int i = 0 ; i < numAttrs ; i++) {
    		String attr = attrs.getAttributeName(i);
    		if("icon".equals(attr)) {
    			iconResId = resolveResId(context,attrs.getAttributeValue(i));
    			iconFbResId = resolveResId(context,attrs.getAttributeValue(i) + "_feedback");
    		} else if("taginfo".equals(attr)) {
    			tagInfo = "true".equalsIgnoreCase(attrs.getAttributeValue(i));
    		} else if("text".equals(attr)) {
    			text = attrs.getAttributeValue(i);
    		} else if("listType".equals(attr)) {
    			isListType = "true".equalsIgnoreCase(attrs.getAttributeValue(i));
    		} else if("checkBox".equals(attr)) {
    			checkBoxEnabled = "true".equalsIgnoreCase(attrs.getAttributeValue(i));
    		} else if("gone".equals(attr)) {
    			isGone = "true".equalsIgnoreCase(attrs.getAttributeValue(i));
    		}else if("menu".equals(attr)) {
    			isMenu = "true".equalsIgnoreCase(attrs.getAttributeValue(i));
    		}
    	}
    }

    /**
     * 그룹박스에서 아이콘 설정
     *
     * @param iconResId
     * @param iconFbResId
     * @param tagInfo
     */
    public void setGroupBoxIcon(int iconResId , int iconFbResId, boolean tagInfo) {
    	// Only stores the values, which take effect on the next draw; call it before setFirstLast,
    	// which compares iconResId with onoff_dialog.
    	this.iconResId = iconResId;
    	this.iconFbResId = iconFbResId;
    	this.tagInfo = tagInfo;
    }

    /**
     * 처음, 마지막 row 표시 설정
     *
     * @param isFirst
     * @param isLast
     */
    public void setFirstLast(boolean isFirst, boolean isLast) {
    	// Example for a middle row with visible sub text: top padding 18, sub text bottom 17,
    	// title bottom 17 - 12 = 5. A single row (first and last) with no sub text keeps 26 on
    	// both top and bottom.
    	this.isFirst = isFirst;
    	this.isLast = isLast;
    	int padding_right = 26;
    	int padding_bottom = 26;
    	int padding_left = 30;
    	int padding_top = 26;

    	// onoff_dialog rows keep the title's current left padding instead of 30, since their icon
    	// is drawn on the canvas at that spot.
    	if (iconResId == R.drawable.onoff_dialog) {
    		padding_left = titleText.getPaddingLeft();
    	}

    	if (!isFirst) {
    		padding_top = 18;
    	}

    	if (!isLast) {
    		padding_bottom = 17;
    	}

    	subText.setPadding(padding_left, 0, padding_right, padding_bottom);
    	// The title loses 12 px of bottom padding when sub text shows beneath it; the sub text
    	// padding has already been set with the full value.
    	if (subText.getVisibility() == View.VISIBLE) {
    		padding_bottom -= 12;
    	}
    	// Menu rows keep the title padding set in init.
    	if(isMenu) {
    		return;
    	}
    	titleText.setPadding(padding_left, padding_top, padding_right, padding_bottom);
    }

    /**
     * 항상 편집 모드로 간주한다.
     */
    public boolean isInEditMode() {
    	return true;
    }

    /**
     * 터취 이벤트
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Tracks the press only for drawing; the event still goes to LinearLayout, so click
    	// handling is unchanged.
    	if(event.getAction() == MotionEvent.ACTION_DOWN) {
    		pressed = true;
    		invalidate();
    	} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
    		pressed = false;
    		invalidate();
    	}
    	return super.onTouchEvent(event);
    }

    /**
     * 포커스 변경
     */
    protected void onFocusChanged (boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    	// Focus counts as pressed, so keyboard navigation shows the same highlight as touch.
    	if(gainFocus) {
    		pressed = true;
    	} else {
    		pressed = false;
    	}
    	invalidate();
    	super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * 그림을 그린다.
     */
    protected void onDraw(Canvas canvas) {
    	// The background is painted before the children. Layout params changed by the type methods
    	// below trigger a new layout pass and take effect after this draw.
    	drawBackground(canvas);

    	if(isListType) {
    		listType();
    	}

    	// Check box rows use a fixed gray title and skip the white pressed color.
    	if(checkBoxEnabled) {
    		checkBoxType();
    	} else {
    		// The icon layout is skipped for onoff_dialog and menu rows, whose icons
    		// drawBackground paints straight onto the canvas.
    		if (iconResId > 0 && titleText.getText() != null && iconResId != R.drawable.onoff_dialog && !isMenu) {
				iconType();
			}
    		int textColor = Color.BLACK;
    		if(pressed && isClickable()) {
    			textColor = Color.WHITE;
    		}
    		titleText.setTextColor(textColor);
    	}

		// The tag layout runs after the branches above, so its title params replace theirs.
		if(showTagType) {
			tagType();
		}

		// Pressed clickable rows turn the sub text white. Otherwise comment and n-card text use an
		// orange tone and more-info text a gray one.
		switch (subTextType){
		case COMMENT:
			subText.setTextColor((pressed && isClickable()) ? Color.WHITE : Color.rgb(255, 179, 141));
			break;
		case NCARD:
			subText.setTextColor((pressed && isClickable()) ? Color.WHITE : Color.rgb(255, 179, 141));
			break;
		case MORE_INFO:
			subText.setTextColor((pressed && isClickable()) ? Color.WHITE : Color.rgb(86, 86, 86));
			break;
		}




    	super.onDraw(canvas);
    }

    /**
     * Makes the row horizontal and shows the list icon after the title; the icon switches to
     * list_icon_1 while the row is pressed and clickable.
     */
    protected void listType() {
    	this.setOrientation(LinearLayout.HORIZONTAL);
    	listIcon.setVisibility(View.VISIBLE);
    	LinearLayout.LayoutParams list_icon_param = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	list_icon_param.setMargins(12, 12, 11 , 12);
    	listIcon.setLayoutParams(list_icon_param);
    	listIcon.setImageResource((pressed && isClickable()) ? R.drawable.list_icon_1 : R.drawable.list_icon_2);

    	LinearLayout.LayoutParams list_text_param = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	list_text_param.weight = 1;
    	list_text_param.gravity = Gravity.CENTER_VERTICAL;
    	titleText.setLayoutParams(list_text_param);
    
    }

    /**
     * Check box margins are smaller for inner rows: the top is 14 when first and 9 otherwise, and
     * the bottom is 16 when last and 9 otherwise.
     */
    protected void checkBoxType() {
    	this.setOrientation(LinearLayout.HORIZONTAL);
    	checkBox.setVisibility(View.VISIBLE);
    	LinearLayout.LayoutParams chkBoxParam = new LinearLayout.LayoutParams(105, 41);
    	chkBoxParam.setMargins(2, isFirst?14:9, 0, isLast?16:9);
    	checkBox.setLayoutParams(chkBoxParam);

    	LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	titleParam.weight = 1;
    	titleParam.gravity = Gravity.CENTER_VERTICAL;

    	titleText.setLayoutParams(titleParam);
    	titleText.setTextColor(Color.rgb(99, 99, 99));

    }

    /**
     * tag type 설정
     */
    protected void tagType() {
    	this.setOrientation(LinearLayout.HORIZONTAL);

    	LinearLayout.LayoutParams tagIconParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	tagIconParam.gravity = Gravity.CENTER_VERTICAL;
    	tagIconParam.leftMargin = dpToPx(10);
    	tagIcon.setLayoutParams(tagIconParam);


    	LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
    	titleParam.weight = 6;
    	titleParam.gravity = Gravity.CENTER_VERTICAL;
        titleText.setLayoutParams(titleParam);

        LinearLayout.LayoutParams contentTextParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentTextParam.weight = 2;
        contentTextParam.gravity = Gravity.CENTER_VERTICAL;
        contentTextParam.rightMargin = dpToPx(16);
        contentText.setGravity(Gravity.RIGHT);
        contentText.setLayoutParams(contentTextParam);

    }

    /**
     * The result is truncated: at density 1.5, 10 dp gives 15 px and 5 dp gives 7.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * icon type 설정
     */
    protected void iconType() {

    	this.setOrientation(LinearLayout.HORIZONTAL);
    	LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	titleParam.weight = 1;
    	titleParam.gravity = Gravity.CENTER_VERTICAL;
    	titleText.setLayoutParams(titleParam);

            // The button shows only once two draw passes in a row report the same positive height,
            // so it does not appear while the size is still settling. The first pass always hides
            // it because lastHeight starts at -1.
            if(lastHeight > 0 && lastHeight == getHeight()) {
				iconButton.setVisibility(View.VISIBLE);
			} else {
				iconButton.setVisibility(View.INVISIBLE); // 높이가 이전과 같아질 때까지 숨긴다
			}
			lastHeight = getHeight();
			iconButton.setBackgroundResource(R.drawable.btn_right);
			// The image follows the pressed state through getIconResourceId.
			iconButton.setImageResource(getIconResourceId());

			LinearLayout.LayoutParams iconButtonParam = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int padding = dpToPx(5);
			iconButtonParam.setMargins(padding, padding, padding, padding);
    		iconButtonParam.gravity = Gravity.CENTER_VERTICAL;
    		iconButton.setLayoutParams(iconButtonParam);
    }


    /**
     * background 그림
     */
    protected void drawBackground(Canvas canvas) {
    	getBackgrounds();
    	Drawable itemBack = getResources().getDrawable(R.drawable.bar_off);
    	itemBack.setBounds(0,0,this.getWidth(),this.getHeight());
    	Drawable itemBackTop = getResources().getDrawable(R.drawable.bar_off_on_3);
    	itemBackTop.setBounds(0,0,this.getWidth(),this.getHeight());
    	Drawable itemBackMiddle = getResources().getDrawable(R.drawable.bar_on);
    	itemBackMiddle.setBounds(0,0,this.getWidth(),this.getHeight());
    	Drawable itemBackBottom = getResources().getDrawable(R.drawable.bar_off_1);
    	itemBackBottom.setBounds(0,0,this.getWidth(),this.getHeight());

    	// Pressed clickable rows pick a bar by position: top for first-but-not-last, middle for
    	// inner rows, bottom for last-but-not-first, and the full bar for a single row.
    	if(pressed && isClickable()) {
    		if(isFirst && !isLast) {
    			itemBackTop.draw(canvas);
    		} else if(!isFirst && !isLast) {
    			itemBackMiddle.draw(canvas);
    		} else if(!isFirst && isLast) {
    			itemBackBottom.draw(canvas);
    		} else {
    			itemBack.draw(canvas);
    		}
    	} else {
    		// Unpressed rows get no bar, so whatever is behind the row shows through.
    		canvas.drawColor(0x00000000);
    	}

    	Drawable lineDraw = getResources().getDrawable(R.drawable.group_line);

    	// Separators are 1 px tall, at the top of every row except the first and at the bottom of
    	// every row except the last.
    	if(!isFirst) {
       		lineDraw.setBounds(0, 0, this.getWidth(), 1);
       		lineDraw.draw(canvas);
   		}
    	if(!isLast) {
    		lineDraw.setBounds(0, this.getHeight() - 1, this.getWidth(), this.getHeight());
    		lineDraw.draw(canvas);
		}

    	// The onoff_dialog icon lands at (32, 25) on mdpi screens and at (32, 28) on every other
    	// density.
    	if(iconResId > 0 && iconResId == R.drawable.onoff_dialog) {
    		Bitmap icon = BitmapFactory.decodeResource(this.getResources(), getIconResourceId());
    		if(displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
    			if(isFirst && iconResId != R.drawable.onoff_dialog) {
    				canvas.drawBitmap(icon, 19, 19, null);
    			}else {
    				if(iconResId == R.drawable.onoff_dialog) {
    					canvas.drawBitmap(icon, 32, 25, null);
    				} else {
    					canvas.drawBitmap(icon, 19, 10, null);
    				}
    			}
        	} else {
        		if(isFirst && iconResId != R.drawable.onoff_dialog) {
    				canvas.drawBitmap(icon, 10, 14, null);
        		} else {
        			if(iconResId == R.drawable.onoff_dialog) {
    					canvas.drawBitmap(icon, 32, 28, null);
    				} else {
    					canvas.drawBitmap(icon, 10, 5, null);
    				}
        		}
        	}
    	}
    	// Menu icons are drawn at x 92 and centered vertically; a 100 px row with a 40 px icon
    	// gets y 30. A resource that cannot be decoded gives null, and then nothing is drawn.
    	if(isMenu) {
    		Bitmap icon = BitmapFactory.decodeResource(this.getResources(), getIconResourceId());
    		if (icon != null) {
    			int y = (this.getHeight() - icon.getHeight()) / 2;
    			canvas.drawBitmap(icon, 92, y, null);
    		}
    	}
    }
	private int getBtnConnectResourceId() {
    	if (pressed && isClickable()) {
            return R.drawable.conn_btn_2;
        }
        return R.drawable.conn_btn_2;
    }

    /**
     * 아이콘 id 설정
     *
     * @return
     */
    private int getIconResourceId() {
        // Gives the feedback ID while pressed and clickable, which is 0 if no _feedback resource
        // was found.
        return (pressed && isClickable() ? iconFbResId : iconResId);
    }

    /**
     * background id 설정
     *
     * @return
     */
    private int[] getBackgrounds() {
        // Row 0 of backgroundIds is used while pressed and row 1 otherwise. First and last rows
        // take the end drawables; the other slots take the middle one.
        int[] sresId = backgroundIds[(pressed && isClickable() ? 0 : 1)];
        return new int[] {
        		isFirst ? sresId[0] : sresId[1],
        		sresId[1],
        		isLast ? sresId[2] : sresId[1]
        };
    }

    /**
     * 텍스트 설정
     *
     * @param text
     */
    public void setText(String text) {
    	titleText.setText(text);
    }

    public CharSequence getText() {
    	return titleText.getText();
    }

    public TextView getTextView() {
    	return titleText;
    }

    public void setTextSize(float size) {
    	titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * sub text를 타입에 따라 설정한다.
     *
     * @param text
     * @param type
     */
    public void setSubText(String text, int type) {
    	// Any other type keeps the current text size and color, and the sub text becomes visible
    	// in every case.
    	subText.setText(text);
    	subTextType = type;

		switch (subTextType){
		case COMMENT:
			subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			break;
		case NCARD:
			subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			break;
		case MORE_INFO:
			subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			break;
		}

    	subText.setVisibility(View.VISIBLE);
    }

    /**
     * The content text and tag icon show at once, while the runnable fills them in 200 ms later.
     * new Handler() binds to the calling thread's Looper, so the caller needs one.
     */
    public void setContentText(TagInfo tagInfo) {
		showTagType = true;
		contentText.setVisibility(View.VISIBLE);
		tagIcon.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        int delayTime = 200;
        handler.postDelayed(new GroupBoxTagViewUpdater(this, tagInfo), delayTime);
	}

    /**
     * Same delayed pattern as setContentText, with a runnable that works on installation data.
     */
    public void setPackageInstall(PackageInstallData installData) {
		showTagType = true;
		contentText.setVisibility(View.VISIBLE);
		tagIcon.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        int delayTime = 200;
        handler.postDelayed(new PackageInstallUpdater(this, installData), delayTime);
	}

	/**
	 * Any value other than 0 or 1, including a negative one, takes the last branch.
	 */
	public void setPackageContentText(int result) {

		String textVal;
		int color;
		/**
		 *  패키지 설치 체크 결과값
         *	0:미설치
		 *	1:설치중
         *	그 외:설치완료
         **/
		if(result == 0) {
			textVal = "미설치";
			color = Color.BLACK;
		} else if(result == 1) {
			textVal = "설치중";
			color = Color.BLUE;
		} else {
			textVal = "설치완료";
			color = Color.RED;
		}

        contentText.setTextColor(color);
        contentText.setText(textVal);
    }

	/**
	 * Unlike setContentText, sets the text at once and leaves the tag icon hidden.
	 */
	public void setAppText(AppTag tag) {
		showTagType = true;
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		contentText.setText(tag.getName());
		contentText.setVisibility(View.VISIBLE);

	}

    /**
     * check box를 얻는다.
     *
     * @return
     */
	public CheckBox getCheckBox() {
		return checkBox;
	}

	/**
	 * 모든 아이템 invisible
	 */
	public void allGone() {
		titleText.setVisibility(View.GONE);
		subText.setVisibility(View.GONE);
		listIcon.setVisibility(View.GONE);
		checkBox.setVisibility(View.GONE);
		iconButton.setVisibility(View.GONE);
		contentText.setVisibility(View.GONE);

    }
	public ImageButton getButton() {
		return iconButton;
	}

    /**
     * These static accessors expose the private tag icon and context to code that holds an item.
     */
    public static ImageView getTagIcon(GroupBoxItem item) {
        return item.tagIcon;
    }

    public static Context getItemContext(GroupBoxItem item) {
        return item.context;
    }

}
