/*
 * Base type for map items: it holds a type code, visibility, focus and one event listener, and
 * subclasses implement drawing plus three touch handlers that return the overlay hit or null,
 * which layers use to pick a focused child.
 */
package beldatro.android.map.overlay;

import android.graphics.Canvas;

import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;

public abstract class Overlay {
    public static final int OVERLAY_TYPE_BALLOON = 0;
    public static final int OVERLAY_TYPE_CIRCLE = 1;
    public static final int OVERLAY_TYPE_IMAGE = 2;
    public static final int OVERLAY_TYPE_IMAGE_LAYER = 3;
    public static final int OVERLAY_TYPE_LABEL = 4;
    public static final int OVERLAY_TYPE_LABEL_LAYER = 5;
    public static final int OVERLAY_TYPE_MARKER = 6;
    public static final int OVERLAY_TYPE_MARKER_LAYER = 7;
    public static final int OVERLAY_TYPE_POLYGON = 8;
    public static final int OVERLAY_TYPE_POLYLINE = 9;

    /**
     * Package-private, so classes in this package read it directly; dispatchOverlayEvent replaces
     * it and passing null removes it.
     */
    OverlayEventListener eventListener;
    /**
     * Stays -1 until a subclass sets one of the codes above.
     */
    protected int currentOverlayType = -1;

    /**
     * Label and Marker neither draw nor hit while this is false.
     */
    protected boolean isVisible = true;
    protected boolean isFocus = false;

    public void dispatchOverlayEvent(OverlayEventListener eventListener) {
        this.eventListener = eventListener;
    }
    
    public OverlayEventListener getOverlayEventListener() {
        return this.eventListener;
    }
    
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public int getOverlayType() {
        return currentOverlayType;
    }
    
    public void setOverlayType(int overlayType) {
        currentOverlayType = overlayType;
    }

    public abstract void draw(Canvas canvas, KMap kMap);
    public abstract Overlay onTouchEvent(KMap kMap, float x, float y);
    public abstract Overlay onDoubleTouchEvent(KMap kMap, float x, float y);
    public abstract Overlay onLongTouchEvent(KMap kMap, float x, float y);
    
    @Deprecated
    public void setOffet(Pixel offset) {}
    @Deprecated
    public Pixel getOffet() {
        return null;
    }
}
