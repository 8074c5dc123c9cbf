/*
 * Draws its text on one line: carriage returns are dropped, newlines become spaces, and the text
 * is cut to the view width with ".." appended when cut. The shortened string is set only for the
 * duration of super.onDraw, and the original text is set back afterwards.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class OneLineTextView extends TextView{
	/**
	 * Holds the last shortened string together with the text and width it was built for.
	 */
	private String ellipsizedText;
	private CharSequence lastText;
	private int lastWidth;

	public OneLineTextView(Context context) {
		super(context);
	}
	public OneLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public OneLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		CharSequence text = this.getText();
		// The cache is keyed by object identity and view width. It is rebuilt when getText returns a
		// different object or when the width changes.
		if(lastText != text || lastWidth != getWidth()){
			if(text != null){
				StringBuilder readText = new StringBuilder();
				for(int i = 0; i < text.length(); i++){
					char ch = text.charAt(i);
					
					// Example: "a\r\nb" is drawn as "a b".
					if(ch == '\r'){
						continue;
					}else if(ch == '\n'){
						readText.append(" ");
					}else{
						readText.append(ch);
					}
				}
				
				String singleLine = readText.toString();
				// The width budget starts with the width of the two dots, so a cut always leaves
				// room for them.
				float[] ellipsesWidth = new float[2];
				getPaint().getTextWidths("..", ellipsesWidth);
				float totalWidth = ellipsesWidth[0] + ellipsesWidth[1];
				
				float[] textWidthArr = new float[singleLine.length()];
				
				getPaint().getTextWidths(singleLine, textWidthArr);
				int textBoxWidth = getWidth();
				
				int splitLocation = 0;
				// Stops at the first character that pushes the sum past the view width, and that
				// character is excluded. Example: width 100, dots 10, characters 30 each gives
				// sums 40, 70 and 100, then 130 breaks at index 3, so three characters are kept.
				for(splitLocation = 0; splitLocation < textWidthArr.length; splitLocation++){
					
					totalWidth += textWidthArr[splitLocation];
					if(totalWidth > textBoxWidth){
						break;
					}
				}
				
				ellipsizedText = singleLine.substring(0, splitLocation);
				
				// The dots are appended only when the text was cut; text that fits is drawn
				// unchanged.
				if(splitLocation < singleLine.length()){
					ellipsizedText += "..";
				}
				
				lastText = text;
				lastWidth = textBoxWidth;
			}
		}
		
		// Swaps in the shortened text for super.onDraw only, then sets the original text back.
		this.setText(ellipsizedText);
		super.onDraw(canvas);
		this.setText(text);
	}
}
