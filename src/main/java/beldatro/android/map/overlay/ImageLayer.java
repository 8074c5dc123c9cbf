/*
 * Base for a group of images that a subclass supplies through size and getIcon, with at most one
 * title balloon for the focused image. Draw paints every non-null image in index order, then the
 * balloon if the focused image still has an icon and a title. Each touch first asks every image
 * whether it was hit; the last index hit becomes focusIndex, and all hit indexes are kept when
 * there are two or more. A single touch on the balloon is consumed by the balloon; a single touch
 * on an image replaces the balloon with one for that image.
 */
package beldatro.android.map.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

import beldatro.android.map.KMap;

public abstract class ImageLayer extends Overlay {
	/**
	 * Balloon
	 */
	private Balloon balloon;
	/**
	 * Set true when the last single touch hit the balloon; while true, the balloon is neither
	 * drawn nor touch-tested.
	 */
	private boolean balloonEnabled = true;
	private boolean balloonTouched = false;
	/**
	 * Index of the last image hit by the latest touch, or -1 when none.
	 */
	private int focusIndex = -1;
	/**
	 * Holds every hit index only when a touch hits two or more images; otherwise empty.
	 */
	private ArrayList<Integer> focusIndexes = new ArrayList<Integer> ();
	
	public ImageLayer () {
		currentOverlayType = 3;
	}
	
	/**
	 * Called with indexes from 0 to size() - 1; a null result is skipped when drawing and
	 * touching.
	 */
	protected abstract Image getIcon (int index);
	protected abstract int size();
	

	@Override
	public void draw(Canvas canvas, KMap targetMap) {
		if(isVisible) {
			// Later indexes are drawn over earlier ones.
			for (int i = 0; i < size(); i++) {
				Image v = getIcon(i);
				if (v != null)
					v.draw (canvas, targetMap);
			}
			
			/** 
			 * if size of this layer is zero, 
			 * focusIndex initialized with -1
			 **/
			if(size() == 0)
				focusIndex = -1;

			if(balloonEnabled
				&& focusIndex > -1 
				&& !balloonTouched
				&& size() > focusIndex) {
				
				Image foImage = getIcon(focusIndex);
				Bitmap foIcon = null;
				
				if(foImage != null)
					foIcon = foImage.getIcon();
				
				// A focused slot with no image or no bitmap clears the focus.
				if(foIcon == null) {
					focusIndex = -1;
					return;
				}
				
				// An image without a title shows no balloon.
				if(foImage.getTitle() == null || foImage.getTitle().length() == 0) {
					return;
				}
				
				if(balloon != null) {
					balloon.draw(canvas, targetMap);
				}
			}
		}
	}
	
	public void setEnableBalloon(boolean enable) {
		this.balloonEnabled = enable;
	}
	
	/**
	 * return focus image or null
	 * @return focus image or null 
	 */
	public Image getFocus() {
		// Reads the image through getIcon each time, so it reflects the subclass's current
		// contents at that index.
		return (focusIndex == -1) ? null : getIcon(focusIndex);
	}
	
	
	/**
	 * return focus image's index or -1
	 * @return focus index or -1
	 */	
	public int getFocusIndex() {
		return focusIndex;
	}
	
	/**
	 * return focus images array or null
	 * @return focus array or null
	 */	
	public int[] getFocusIndexArray() {
		// Null when fewer than two images were hit, because updateFocus clears a single-entry
		// list.
		if(focusIndexes.size() == 0){
			return null;
		}
		
		int[] foArray = new int[focusIndexes.size()];
		
		for (int i = 0; i < foArray.length; i++) {
			foArray[i] = focusIndexes.get(i).intValue();
		}
		
		return foArray;
	}
	
	@Override
	public Overlay onTouchEvent(KMap targetMap, float pointX, float pointY) {
		
		// The balloon gets the touch before the images.
		if(balloon != null && balloonEnabled && !balloonTouched) {
			if(balloon.onTouchEvent(targetMap, pointX, pointY) != null) {
				if(eventListener != null)
					eventListener.onTouch(balloon, pointX, pointY);
				
				balloonTouched = true;
				return balloon;
			}
		}
		
		// Any touch that misses the balloon re-runs focus on the images.
		balloonTouched = false;
		updateFocus(targetMap, pointX, pointY, 1);
		
		if(focusIndex > -1) {
			Image retImg = getIcon(focusIndex);
			if(eventListener != null) {
				// Images with their own listener were already notified in updateFocus, so the
				// layer listener hears only about images that have none.
				if(retImg.getOverlayEventListener() == null) {
					eventListener.onTouch(retImg, pointX, pointY);
				}
			}

			if(balloon != null) {
				balloon = null;
			}

			
			if(balloonEnabled) {
				balloon = new Balloon(retImg.getTitle(), retImg.getPoint());
				// The icon height is passed as heightOff, so the balloon sits above the icon.
				balloon.setHeightOff(retImg.getIconSize().getY().intValue());
			}
			
			return retImg;
		}
		
		return null;
	}

	@Override
	public Overlay onDoubleTouchEvent(KMap targetMap, float pointX,
			float pointY) {
		// Double and long touches neither test the balloon nor create one.
		updateFocus(targetMap, pointX, pointY, 2);
		
		if(focusIndex > -1) {
			Image retImg = getIcon(focusIndex);
			if(eventListener != null) {
				if(retImg.getOverlayEventListener() == null) {
					eventListener.onDoubleTouch(retImg, pointX, pointY);
				}
			}
			
			return retImg;
		}
		
		return null;
	}

	@Override
	public Overlay onLongTouchEvent(KMap targetMap, float pointX, float pointY) {
		updateFocus(targetMap, pointX, pointY, 3);
		
		if(focusIndex > -1) {
			Image retImg = getIcon(focusIndex);
			if(eventListener != null) {
				if(retImg.getOverlayEventListener() == null) {
					eventListener.onLongTouch(retImg, pointX, pointY);
				}
			}
			
			return retImg;
		}
		
		return null;
	}
	
	private void updateFocus (KMap targetMap, float pointX, float pointY, int touch) {
		Overlay retFo = null;
		
		// Each touch starts with no focus, so a miss leaves focusIndex at -1.
		focusIndex = -1;
		
		if(focusIndexes == null) {
			focusIndexes = new ArrayList<Integer> ();
		} else {
			focusIndexes.clear();
		}
		
		for (int i = 0; i < size(); i++) {
			Image v = getIcon(i);
			if (v != null) {
				// A non-null image clears the current balloon, so after a double or long touch no
				// balloon remains until the next single touch on an image.
				balloon = null;
				
				// This also sets each image's isFocus and fires that image's own listener for the
				// same touch: 1 a touch, 2 a double touch, 3 a long touch.
				retFo = touch == 2 ? v.onDoubleTouchEvent (targetMap, pointX, pointY) : touch == 3 ? v.onLongTouchEvent (targetMap, pointX, pointY) : v.onTouchEvent (targetMap, pointX, pointY);
				
				if( retFo != null) {
					// A later hit overwrites an earlier one, so the top-drawn image wins; e.g.
					// hits on 2 and 5 give focusIndex 5 and the list [2, 5].
					focusIndex = i;
					
					focusIndexes.add(new Integer(i));
				}
			}
		}

		// a single hit is not kept as a multi-focus list
		if(focusIndexes.size() == 1)
			focusIndexes.clear();
	}
}
