/*
 * Draws a text string centred on a map coordinate, shifted by an optional pixel offset, and keeps
 * the screen rectangle from the latest draw for the touch handlers to test hits against. The
 * paint, text size and measured width are set together in initialize and kept in step by
 * setTextSize, so centring stays right. Since hit-testing reads what draw wrote, a label must be
 * drawn before touches match its current position.
 */
package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;

/**
 * 지도 서비스에 텍스트를 표시한다.
 */
public class Label extends Overlay {
    protected String title;
    protected Coord coord;
    protected Pixel toPixelPoint;
    private Paint paint;
    protected int textColor = Color.DKGRAY;
    protected int textSize = 20;
    private int textWidth = 0;
    protected Bounds labelScreenBounds = new Bounds(0, 0, 0, 0);
    /**
     * Map-coordinate form of the last screen rectangle; null until draw first sees a zoom change,
     * and reset to null by setTextSize.
     */
    protected Bounds labelCoordBounds;
    protected Pixel labelOffset = new Pixel(0, 0);
    /**
     * Starting at 0 means the first draw at any other zoom rebuilds labelCoordBounds.
     */
    private int zoomLevel = 0;

    /**
     * @param text 표시할 텍스트
     * @param coord 좌표
     */
    public Label(String text, Coord coord) {
        initialize(text, coord, textSize, textColor);
    }
    
    /**
     * @param title 표시할 텍스트
     * @param coord 좌표
     * @param textSize 글자 크기
     * @param textColor 글자 색깔
     */
    public Label(String title, Coord coord, int textSize, int textColor) {
        initialize(title, coord, textSize, textColor);
    }
    
    /**
     * 텍스트를 표시하기 위해 색깔, 크기, 좌표 정보를 입력한다.
     * 
     * @param title 표시할 텍스트
     * @param coord 좌표
     * @param textSize 글자 크기
     * @param textColor 글자 색깔
     */
    private void initialize(String title, Coord coord, int textSize, int textColor) {
        this.title = title;
        this.textSize = textSize;
        this.textColor = textColor;
        // A new Coord is made so later changes to the caller's object do not move the label.
        this.coord = new Coord(coord.getX(), coord.getY());
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        textWidth = Math.round(paint.measureText(title));
        currentOverlayType = OVERLAY_TYPE_LABEL;
    }
    
    /**
     * 텍스트를 표시한다.
     */
    @Override
    public void draw(Canvas canvas, KMap kMap) {
        if(isVisible) {
            if (zoomLevel != kMap.getZoomLevel()) {
                zoomLevel = kMap.getZoomLevel();
                // These corners come from the previous draw, before this one overwrites
                // labelScreenBounds below.
                Coord convertedLT = kMap.getProjection().toCoord(new Pixel(labelScreenBounds.left, labelScreenBounds.top));
                Coord convertedRB = kMap.getProjection().toCoord(new Pixel(labelScreenBounds.right, labelScreenBounds.bottom));
                labelCoordBounds = new Bounds(convertedLT.getX(), convertedRB.getY(), convertedRB.getX(), convertedLT.getY());
            }
            toPixelPoint = kMap.getProjection().toPixel(coord);
            int x = toPixelPoint.getX().intValue() + labelOffset.getX().intValue();
            int y = toPixelPoint.getY().intValue() + labelOffset.getY().intValue();
            // drawText puts the baseline at y; with x 200 and textWidth 60 the text starts at 170.
            canvas.drawText(title, x - (textWidth / 2), y, paint);
            // The hit rectangle adds 9 pixels on each side and rises textSize above the baseline,
            // so x 200, y 300, width 60 and size 20 give left 161, right 239, top 280, bottom 300.
            labelScreenBounds.left    = x - ((textWidth / 2) + 9);
            labelScreenBounds.top     = y - textSize;
            labelScreenBounds.right   = x + ((textWidth / 2) + 9);
            labelScreenBounds.bottom  = y;
        }
    }

    /**
     * @return 설정된 텍스트 반환
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param textColor 설정할 글자 색깔
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(textColor);
    }

    /**
     * @param textSize 설정할 글자 크기
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        textWidth = Math.round(paint.measureText(title));
        // The coordinate bounds were built for the old size and come back only on the next zoom
        // change seen by draw.
        if (labelCoordBounds != null)
            labelCoordBounds = null;
    }

    /**
     * @return 설정된 좌표 반환
     */
    public Coord getPoint() {
        return coord;
    }

    /**
     * Label의 위치를 변경하기 위해 기본 위치에 X, Y 오프셋 값을 설정한다.
     * 
     * @param labelOffset
     *            Pixel (x, y 오프셋 값)
     */
    public void setLabelOffset(Pixel labelOffset) {
        // A null offset keeps the current one; otherwise the values are copied into this label's
        // own Pixel.
        if (labelOffset == null)
            ;
        else {
            this.labelOffset.x = labelOffset.getX();
            this.labelOffset.y = labelOffset.getY();
        }
    }

    @Override
    public Overlay onTouchEvent(KMap kMap, float x, float y) {
        // Returns this label on a hit, else null; isFocus is rewritten on every call and the
        // listener fires only on a hit.
        Overlay result = this;
        isFocus = hitTest(kMap, x, y);
        if (isFocus) {
            if(eventListener != null)
                eventListener.onTouch(this, x, y);
        }
        else
            result = null;
        return result;
    }
    
    @Override
    public Overlay onDoubleTouchEvent(KMap kMap, float x, float y) {
        Overlay result = this;
        isFocus = hitTest(kMap, x, y);
        if (isFocus) {
            if(eventListener != null)
                eventListener.onDoubleTouch(this, x, y);
        }
        else
            result = null;
        return result;
    }
    
    @Override
    public Overlay onLongTouchEvent(KMap kMap, float x, float y) {
        Overlay result = this;
        isFocus = hitTest(kMap, x, y);
        if (isFocus) {
            if(eventListener != null)
                eventListener.onLongTouch(this, x, y);
        }
        else
            result = null;
        return result;
    }

    private boolean hitTest(KMap kMap, float x, float y) {
        // Hidden labels never hit. Edges are strict and widened by 5 pixels, so with the rectangle
        // above x must lie strictly between 156 and 244.
        if(!isVisible)
            return false;
        else
            return (x > labelScreenBounds.left - 5 &&
                x < labelScreenBounds.right + 5 &&
                y > labelScreenBounds.top - 5 &&
                y < labelScreenBounds.bottom + 5);
    }
    
}
