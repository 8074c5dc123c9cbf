package beldatro.android.map.overlay;

import android.graphics.Canvas;

import beldatro.android.map.KMap;

/**
 * 하나 이상의 Label 객체를 지도 서비스에 표시한다.
 */
public abstract class LabelsLayer extends Overlay {
    /**
     * -1 means no label has focus.
     */
    private int focusIndex = -1;
    /**
     * 하나 이상의 Label을 리스트에 추가하고 지도 서비스에 표시한다.
     */
    public LabelsLayer() {
        currentOverlayType = OVERLAY_TYPE_LABEL_LAYER;
    }

    @Override
    public void draw(Canvas canvas, KMap kMap) {
        if(isVisible) {
            for (int i = 0; i < size(); i++) {
                Label label = getLabel(i);
                if(label != null)
                    label.draw(canvas, kMap);
            }
            // Clears the focus when the list is empty, so getFocus does not look up an index that
            // no longer exists.
            if(size() == 0)
                focusIndex = -1;
        }
    }

    /**
     * @return 선택한 하나의 Label 객체를 반환
     */
    public Label getFocus() {
        return focusIndex == -1 ? null : getLabel(focusIndex);
    }

    /**
     * @return 선택한 객체의 index 값을 반환
     */
    public int getFocusIndex() {
        return focusIndex;
    }
    
    @Override
    public Overlay onTouchEvent(KMap kMap, float x, float y) {
        updateFocus(kMap, x, y, 1);
        Overlay result;
        if (focusIndex > -1) {
            Label label = getLabel(focusIndex);
            result = label;
            // The layer listener fires only for labels without their own listener. A label's own
            // listener has already fired inside updateFocus.
            if(eventListener != null)
                if(label.getOverlayEventListener() == null)
                    eventListener.onTouch(label, x, y);
        } else
            result = null;
        return result;
    }
    
    @Override
    public Overlay onDoubleTouchEvent(KMap kMap, float x, float y) {
        updateFocus(kMap, x, y, 2);
        Overlay result;
        if (focusIndex > -1) {
            Label label = getLabel(focusIndex);
            result = label;
            if(eventListener != null)
                if(label.getOverlayEventListener() == null)
                    eventListener.onDoubleTouch(getLabel(focusIndex), x, y);
        } else
            result = null;
        return result;
    }

    @Override
    public Overlay onLongTouchEvent(KMap kMap, float x, float y) {
        updateFocus(kMap, x, y, 3);
        Overlay result;
        if (focusIndex > -1) {
            Label label = getLabel(focusIndex);
            result = label;
            if(eventListener != null)
                if(label.getOverlayEventListener() == null)
                    eventListener.onLongTouch(label, x, y);
        } else
            result = null;
        return result;
    }

    private void updateFocus(KMap kMap, float x, float y, int touch) {
        // Every label is tested, and the highest matching index wins. That is the label drawn
        // last, on top. Each test also updates that label's isFocus and fires its own listener
        // for the same touch: 1 a touch, 2 a double touch, 3 a long touch.
        focusIndex = -1;
        for (int i = 0; i < size(); i++) {
            Label label = getLabel(i);
            if (label != null) {
                if ((touch == 2 ? label.onDoubleTouchEvent(kMap, x, y) : touch == 3 ? label.onLongTouchEvent(kMap, x, y) : label.onTouchEvent(kMap, x, y)) != null)
                    focusIndex = i;
            }
        }
    }
    
    protected abstract Label getLabel(int index);

    protected abstract int size();
}
