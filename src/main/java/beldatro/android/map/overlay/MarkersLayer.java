/*
 * Draws a set of markers supplied by a subclass through getMarker and size, tracks which marker a
 * touch selected, and shows a Balloon with the selected marker's title. A single touch rebuilds
 * the balloon for the newly focused marker and draw paints it on later frames; touching the
 * balloon itself sets balloonTouched, which hides it until the next touch. Focus is recomputed
 * from scratch on every touch, and focusIndexList records indices only when two or more markers
 * are hit at once.
 */
package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import beldatro.android.map.KMap;

/**
 * 하나 이상의 Marker 객체를 추가하고 지도에 표시한다.
 */
public abstract class MarkersLayer extends Overlay {
    private boolean balloonEnabled = true;
    private Balloon balloon;
    private int focusIndex = -1;
    private ArrayList<Integer> focusIndexList = new ArrayList<Integer>();
    /**
     * Set when a touch lands on the balloon; while true draw skips the balloon, and the next touch
     * is always handled as a marker touch and clears it.
     */
    private boolean balloonTouched = false;
    
    /**
     * 하나 이상의 Marker을 리스트에 추가하고 지도 서비스에 표시한다.
     */
    public MarkersLayer() {
        currentOverlayType = OVERLAY_TYPE_MARKER_LAYER;
    }

    @Override
    public void draw(Canvas canvas, KMap kMap) {
        if(isVisible) {
            for (int i = 0; i < size(); i++) {
                Marker marker = getMarker(i);
                if(marker != null)
                    marker.draw(canvas, kMap);
            }
            if(size() == 0)
                focusIndex = -1;

            if (balloonEnabled && focusIndex > -1 && !balloonTouched) {
                // Guards against a focus index left over from a larger set.
                if (size() > focusIndex) {
                    Marker marker = getMarker(focusIndex);
                    Drawable icon = marker != null ? marker.getIcon() : null;
                    if (icon == null) {
                        // A missing marker or icon drops the focus, so getFocus returns null
                        // afterwards.
                        focusIndex = -1;
                    } else {

                        if (marker.getTitle() == null || marker.getTitle().length() == 0 || balloon == null)
                            return;
                        else
                            balloon.draw(canvas, kMap);
                    }
                } else
                    return;
            } else
                return;
        }
    }
    
    /**
     * @param flag 풍선 표시 여부 (true: 풍선 사용)
     */
    public void setEnableBalloon (boolean flag) {
        balloonEnabled = flag;
    }

    /**
     * @return 마커 객체
     */
    public Marker getFocus() {
        return focusIndex == -1 ? null : getMarker(focusIndex);
    }

    /**
     * @return 현재 선택한 객체의 marker index 값
     */
    public int getFocusIndex() {
        return focusIndex;
    }

    /**
     * @return 여러 마커가 함께 선택된 경우 그 marker index 값들, 아니면 null
     */
    public int[] getFocusIndexArray() {
        // Returns null rather than an empty array when fewer than two markers were hit, since
        // updateFocus clears a single entry.
        if (focusIndexList.size() == 0)
            return null;
        else {

            int[] focusArrayList = new int[focusIndexList.size()];
            for (int i = 0; i < focusArrayList.length; i++)
                focusArrayList[i] = focusIndexList.get(i);
            return focusArrayList;
        }
    }

    @Override
    public Overlay onTouchEvent(KMap kMap, float x, float y) {
        Overlay result;
        // The balloon gets the first chance at a single touch, ahead of the markers.
        if (balloon != null && balloonEnabled && !balloonTouched && balloon.onTouchEvent(kMap, x, y) != null) {
            if(eventListener != null)
                eventListener.onTouch(balloon, x, y);
            balloonTouched = true;
            result = balloon;
        } else {
            balloonTouched = false;
            updateFocus(kMap, x, y, 1);
            if (focusIndex > -1) {
                Marker marker = getMarker(focusIndex);
                result = marker;
                // The layer listener fires only for a marker without its own, since that marker's
                // listener already fired inside updateFocus.
                if(eventListener != null)
                    if(marker.getOverlayEventListener() == null)
                        eventListener.onTouch(getMarker(focusIndex), x, y);
                if (balloon != null)
                    balloon = null;

                if (balloonEnabled) {

                    // The balloon is rebuilt from the focused marker's title and point and is
                    // given the icon height.
                    balloon = new Balloon(marker.getTitle(), marker.getPoint());
                    balloon.setHeightOff(marker.getIconSize().getY().intValue());
                }
            } else
                result = null;
        }
        return result;
    }
    
    @Override
    public Overlay onDoubleTouchEvent(KMap kMap, float x, float y) {
        // updateFocus clears the balloon whenever any non-null marker exists, so a double or long
        // touch removes it without building a new one.
        updateFocus(kMap, x, y, 2);
        Overlay result;
        if (focusIndex > -1) {
            Marker marker = getMarker(focusIndex);
            result = marker;
            if(eventListener != null)
                if(marker.getOverlayEventListener() == null)
                    eventListener.onDoubleTouch(marker, x, y);
        } else
            result = null;
        return result;
    }

    @Override
    public Overlay onLongTouchEvent(KMap kMap, float x, float y) {
        updateFocus(kMap, x, y, 3);
        Overlay result;
        if (focusIndex > -1) {
            Marker marker = getMarker(focusIndex);
            result = marker;
            if(eventListener != null)
                if(marker.getOverlayEventListener() == null)
                    eventListener.onLongTouch(marker, x, y);
        } else
            result = null;
        return result;
    }
    
    private void updateFocus(KMap kMap, float x, float y, int touch) {
        focusIndex = -1;
        // Both the index and the list are reset, so nothing from an earlier touch survives.
        if(focusIndexList == null) {
            focusIndexList = new ArrayList<Integer>();
        } else
            focusIndexList.clear();
        
        for (int i = 0; i < size(); i++) {
            Marker marker = getMarker(i);
            if(marker != null) {
                balloon = null;
                // The highest matching index becomes the focus. Each marker's own listener fires
                // for the same touch as it is tested: 1 a touch, 2 a double touch, 3 a long touch.
                if ((touch == 2 ? marker.onDoubleTouchEvent(kMap, x, y) : touch == 3 ? marker.onLongTouchEvent(kMap, x, y) : marker.onTouchEvent(kMap, x, y)) != null) {
                    focusIndex = i;
                    focusIndexList.add(new Integer(i));
                }
            }
        }
        // A single hit is cleared, leaving the list only for overlaps: hits at 2 and 5 give
        // focusIndex 5 and list [2, 5]; a hit at 5 alone gives an empty list.
        if (focusIndexList.size() == 1)
            focusIndexList.clear();
    }
    
    /**
     * Indices run from 0 to size() - 1; a null marker is skipped when drawing and testing.
     */
    protected abstract Marker getMarker(int index);

    protected abstract int size();
}
