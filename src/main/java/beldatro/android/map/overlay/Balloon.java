/*
 * Draws a title on a stretched icon placed above a map coordinate, and pans the map once so the
 * balloon is on screen. Each draw projects the coordinate to pixels, lays out the icon rectangle
 * from the font size and heightOff, and stores that rectangle in balloonBounds. The touch handlers
 * test points against that stored rectangle, so a balloon can only be hit after it has been drawn
 * at least once while visible. A hit sets isFocus, notifies eventListener and returns this
 * balloon; a miss returns null.
 */
package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;

public class Balloon extends Overlay {
	protected String title;
	protected Coord coord;
	protected Paint paint;
	protected int fontSize = 18;
	protected int textColor = Color.WHITE;
	private int textWidth = 0;
	private float scaledTextWidth;
	protected Pixel iconOffset;
	protected Bounds balloonBounds;
	
	protected Drawable balloonIcon = null;
	
	/**
	 * Null until the first draw; hitTest returns false while it is null.
	 */
	protected Pixel toPixelPoint;
	/**
	 * Set on the first visible draw, so each Balloon instance pans the map at most once.
	 */
	private boolean adjusted = false;
	
	/**
	 * Pixel gap between the anchor point and the balloon's lower edge, reduced by a fifth of the
	 * icon's intrinsic height once an icon is known.
	 */
	protected int heightOff = 0;
	
	
	/**
	 * @param title
	 * @param coord
	 */
	public Balloon(String title, Coord coord) {
		init(title, coord);
	}
	
	/**
	 * @param title
	 * @param coord
	 * @param balloonIcon
	 */
	public Balloon(String title, Coord coord, Drawable balloonIcon) {
		if(balloonIcon == null) {
			throw new NullPointerException("Balloon Icon is null");
		}

		init(title, coord);
		this.balloonIcon = balloonIcon;
	}
	
	private void init(String title, Coord coord) {
		if(title == null) {
			throw new NullPointerException("Balloon Title is null");
		}
		
		if(coord == null) {
			throw new NullPointerException("Balloon Coord is null");
		}
		
		this.title = title;
		// Copies the coordinate, so later changes to the caller's Coord do not move the balloon.
		this.coord = new Coord(coord.getX(), coord.getY());
		this.balloonBounds = new Bounds(0, 0, 0, 0);
		
		this.iconOffset = new Pixel(0, 0);
		
		this.paint = new Paint(Paint.DITHER_FLAG);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(true);
		paint.setTextSize(fontSize);
		paint.setColor(textColor);
		paint.setStrokeWidth(0);

		if (title != null) {
			// Text width is measured with the font size at construction. setFontSize remeasures
			// it.
			textWidth = Math.round(paint.measureText(title));
		}

		// The icon is 10% wider than the text, e.g. text 100 px gives 110 px before the extra 9 px
		// on each side.
		scaledTextWidth = textWidth * 1.1f;

		// Each overlay subclass in this package sets its own value: 0 here, 1 in Circle, 2 in
		// Image, 3 in ImageLayer.
		currentOverlayType = 0;
	}
	
	@Override
	public void draw(Canvas canvas, KMap targetMap) {
		// Projection runs before the visibility check, so toPixelPoint is set after any draw call.
		toPixelPoint = targetMap.getProjection().toPixel(coord);
		if(isVisible) {
			if(balloonIcon == null) {
				// A balloon without its own icon takes the map's shared icon on its first visible
				// draw and lowers heightOff by a fifth of that icon's height, e.g. 50 px gives 10.
				// Because balloonIcon is then non-null, this adjustment happens once.
				balloonIcon = targetMap.commonUtils.BALLOON_ICON;
				heightOff = heightOff - (balloonIcon.getIntrinsicHeight() / 5);
				if(balloonIcon == null) {
					return;
				}
			}
			
			int pixelX = toPixelPoint.getX().intValue() + iconOffset.getX().intValue();
			int pixelY = toPixelPoint.getY().intValue() + iconOffset.getY().intValue();
			
			// Centered on pixelX, the box is scaledTextWidth + 18 wide and 2 * fontSize + 2 high,
			// with its lower edge heightOff + 10 above the anchor; e.g. fontSize 18, heightOff 0,
			// pixelY 300 gives top 252 and bottom 290.
			Rect boundIcon = new Rect((int) (pixelX - (scaledTextWidth / 2.0f + 9)) , //x
									  pixelY - (fontSize * 2 + heightOff + 10 + 2), // y
									  (int) (pixelX + (scaledTextWidth / 2.0f + 9)) , //lx
									  pixelY - (heightOff + 10)); // ly
			
			balloonIcon.setBounds(boundIcon);
			balloonIcon.draw(canvas);
			

			// Shifting by half the text width centers the text; the baseline sits fontSize above
			// the box's lower edge, e.g. 300 - 28 = 272.
			canvas.drawText(title, pixelX - (textWidth / 2), pixelY - (fontSize + heightOff + 10), paint);
			
			// Unlike map bounds, top here is the smaller screen y, and hitTest reads the edges in
			// that order.
			balloonBounds.left = boundIcon.left;
			balloonBounds.top = boundIcon.top;
			balloonBounds.right = boundIcon.right;
			balloonBounds.bottom = boundIcon.bottom;
			
			// pan the map once so that the balloon is fully visible
			if(!adjusted) {
				adjusted = true;
				float panLeft = 0, panTop = 0;
				
				// Left overflow gives a negative shift and right overflow a positive one, and the
				// right check runs last so it wins if both apply; only the left, right and top
				// edges are checked.
				if(balloonBounds.left < 0) {
					panLeft = balloonBounds.left;
				}
				
				if(balloonBounds.right > targetMap.getWidth()) {
					panLeft = balloonBounds.right - targetMap.getWidth();
				}
				
				if(balloonBounds.top < 0) {
					panTop = balloonBounds.top - 10.0f;
				}
				
				if(panLeft != 0 || panTop != 0) {
					// The new center is the screen center moved by the shift, converted back to
					// map coordinates; e.g. map width 480 and left edge -30 give center pixel x
					// 210.
					Coord newCenter = targetMap.getProjection().toCoord(new Pixel(panLeft + targetMap.getWidth() / 2,
																				  panTop + targetMap.getHeight() / 2));
					
					targetMap.AnimateTo(newCenter.getX(), newCenter.getY());
				}
			}
		}		
	}
	
	/**
	 * get a Title for Balloon
	 * @return title;
	 */
	public String getTitle() {
		return this.title;
	}
	
	/**
	 * get a Coord that Balloon has
	 * @return coord;
	 */
	public Coord getCoord() {
		return this.coord;
	}
	
	/**
	 * set text color for Balloon
	 * @param textColor
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
		this.paint.setColor(textColor);
	}
	
	/**
	 * set font size for Balloon
	 * @param fontSize
	 */	
	public void setFontSize(int fontSize) {
		// The new size changes the box height, the text baseline and the measured width from the
		// next draw on.
		this.fontSize = fontSize;
		this.paint.setTextSize(fontSize);
		textWidth = Math.round(paint.measureText(title));
		scaledTextWidth = textWidth * 1.1f;
	}
	
	/**
	 * set to off height for Icon
	 * @param heightOff
	 */
	public void setHeightOff(int heightOff) {
		this.heightOff = heightOff;
		
		if(balloonIcon != null) {
			// Example: heightOff 40 with an icon 50 px high stores 30. Without an icon the full
			// value is kept, and draw subtracts the fifth later when it takes the map's icon.
			this.heightOff = heightOff - (balloonIcon.getIntrinsicHeight() / 5);
		}
	}
	
	public void setIconOffset(Pixel iconOffset) {
		// Copies the components into this balloon's own Pixel and ignores null.
		if(iconOffset != null) {
			this.iconOffset.x = iconOffset.x;
			this.iconOffset.y = iconOffset.y;
		}
	}
	
	@Override
	public Overlay onTouchEvent(KMap targetMap, float pointX, float pointY) {
		isFocus = hitTest(targetMap, pointX, pointY);
		
		if(isFocus) {
			if(eventListener != null)
				eventListener.onTouch(this, pointX, pointY);
			return this;
		}
		
		return null;
	}

	@Override
	public Overlay onDoubleTouchEvent(KMap targetMap, float pointX, float pointY) {
		isFocus = hitTest(targetMap, pointX, pointY);
		
		if(isFocus) {
			if(eventListener != null)
				eventListener.onDoubleTouch(this, pointX, pointY);
			return this;
		}
		
		return null;
	}
	
	@Override
	public Overlay onLongTouchEvent(KMap targetMap, float pointX, float pointY) {
		isFocus = hitTest(targetMap, pointX, pointY);
		
		if(isFocus) {
			if(eventListener != null)
				eventListener.onLongTouch(this, pointX, pointY);
			return this;
		}
		
		return null;
	}

	
	/**
	 * Rect.contains counts the left and top edges as inside but not the right and bottom edges,
	 * and the touch point is truncated to int first.
	 */
	private boolean hitTest(KMap targetMap, float pointX, float pointY) {
		if(toPixelPoint != null && isVisible) {
			
			Rect rBounds = new Rect();
			rBounds.set((int)balloonBounds.getLeft(), (int)balloonBounds.getTop(), (int)balloonBounds.getRight(), (int)balloonBounds.getBottom());
			
			if(rBounds.contains((int)pointX, (int)pointY)) {
				return true;
			}
		}
		
		return false;
	}
}
