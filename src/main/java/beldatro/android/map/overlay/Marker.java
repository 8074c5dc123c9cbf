package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;

/**
 * 지도 서비스에 마커 표시하기 위한 기본 단위이다.
 */
public class Marker extends Overlay {
    private Coord point;
    private String title;
    private Drawable icon;
    /**
     * Pixel shift added to the projected point. It is kept as this marker's own copy.
     */
    private Pixel iconOffset = new Pixel(0, 0);
    private int iconHalfWidth;
    private int iconHeight;
    private int opacity = 255;
    /**
     * Screen rectangle from the most recent draw, used by hitTest.
     */
    private Bounds screenBounds = new Bounds(0, 0, 0, 0);

    /**
     * @param point 마커 표시 위치 좌표
     */
    public Marker(Coord point) {
        initialize(point, null);
    }

    /**
     * @param point 마커 표시 위치 좌표
     * @param icon 마커 아이콘
     */
    public Marker(Coord point, Drawable icon) {
        if (icon == null)
            initialize(point, null);
        else
            initialize(point, icon);
    }
    
    /**
     * @param point 마커 표시 위치 좌표
     * @param icon 마커 아이콘
     */
    private void initialize(Coord point, Drawable icon) {
        this.point = new Coord(point.getX(), point.getY());
        this.icon = icon;
        if (this.icon == null)
            ;
        else {
            // Integer half width. An icon 25 px wide gives 12, so it is drawn and hit tested 24 px
            // wide.
            iconHalfWidth = this.icon.getIntrinsicWidth() / 2;
            iconHeight = this.icon.getIntrinsicHeight();
        }
        currentOverlayType = OVERLAY_TYPE_MARKER;
    }
    
    /**
     * 마커 표시에 필요한 정보를 설정하고 지도 서비스에 표시한다.
     */
    @Override
    public void draw(Canvas canvas, KMap kMap) {
        if(isVisible) {
            if(icon == null) {
                // With no icon, the map's shared default is assigned to this marker and kept for
                // later draws.
                icon = kMap.commonUtils.MARKER_ICON;
                iconHalfWidth = icon.getIntrinsicWidth() / 2;
                iconHeight = icon.getIntrinsicHeight();
                if (icon == null)
                    return;
            }

            Pixel toPixelPoint = kMap.getProjection().toPixel(point);
            int x = toPixelPoint.getX().intValue() + iconOffset.getX().intValue();
            int y = toPixelPoint.getY().intValue() + iconOffset.getY().intValue();
            // The icon is anchored at its bottom centre. A 24x40 icon at pixel (100, 200) gives
            // bounds 88 to 112 and 160 to 200. The bounds are updated before the off-screen check,
            // so hit testing follows the marker even when it is not drawn.
            screenBounds.left = x - iconHalfWidth;
            screenBounds.top = y - iconHeight;
            screenBounds.right = x + iconHalfWidth;
            screenBounds.bottom = y;
            // 화면 밖에 있는 마커는 그리지 않는다.
            if (screenBounds.right < 0 || screenBounds.left > canvas.getWidth() || screenBounds.bottom < 0 || screenBounds.top > canvas.getHeight())
                return;
            icon.setBounds((int) screenBounds.getLeft(), (int) screenBounds.getTop(), (int) screenBounds.getRight(), (int) screenBounds.getBottom());
            // Alpha is set just before every draw because one Drawable can be shared by several
            // markers, as the default icon is.
            icon.setAlpha(opacity);
            icon.draw(canvas);
        }
    }

    /**
     * @return 설정된 아이콘 이미지 반환
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * @param icon 설정할 아이콘 이미지
     */
    public void setIcon(Drawable icon) {
        if (icon == null)
            ;
        else {

            // Detaches the replaced Drawable from its invalidation callback.
            if (this.icon != null)
                this.icon.setCallback(null);
            this.icon = null;
            this.icon = icon;
            iconHalfWidth = this.icon.getIntrinsicWidth() / 2;
            iconHeight = this.icon.getIntrinsicHeight();
        }
    }

    /**
     * @return 아이콘 이미지의 크기를 반환
     */
    public Pixel getIconSize(){
        // The width is always even. A 25 px icon reports 24.
        return new Pixel(iconHalfWidth*2, iconHeight);
    }

    /**
     * @param iconSize 아이콘 이미지의 크기를 설정
     */
    public void setIconSize(Pixel iconSize) {
        if (iconSize == null)
            ;
        else {
            // Changes only the drawn and hit-tested size, because draw scales the Drawable through
            // setBounds. A later setIcon, or the first draw with the default icon, overwrites it.
            iconHalfWidth = iconSize.getX().intValue() / 2;
            iconHeight = iconSize.getY().intValue();
        }
    }

    /**
     * @return 설정된 좌표값 반환
     */
    public Coord getPoint() {
        return point;
    }

    /**
     * @param point 설정할 좌표값
     */
    public void setPoint(Coord point) {
        // Updates the existing Coord in place when there is one. Either way only the values are
        // taken from the argument.
        if (this.point == null)
            this.point = new Coord(point.getX(), point.getY());
        else
            this.point.setCoord(point.getX(), point.getY());
    }

    /**
     * @return 설정된 제목 반환
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title 설정할 마커 제목
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return 설정된 투명도 값 반환
     */
    public int getOpacity() {
        return opacity;
    }

    /**
     * @param opacity 설정할 투명도 값 (0~255)
     */
    public void setOpacity(int opacity) {
        // Passed unchanged to Drawable.setAlpha at draw time. That call expects 0 to 255.
        this.opacity = opacity;
    }

    /**
     * 마커의 위치를 변경하기 위해 기본 위치에 X, Y 오프셋 값을 설정한다.
     * 
     * @param iconOffset Pixel (x, y 오프셋 값)
     */
    public void setIconOffset(Pixel iconOffset) {
        if (iconOffset == null)
            ;
        else {
            this.iconOffset.x = iconOffset.getX();
            this.iconOffset.y = iconOffset.getY();
        }
    }

    @Override
    public Overlay onTouchEvent(KMap kMap, float x, float y) {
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

    /**
     * Uses a 10 px margin, wider than a label's 5 px. Edges count as a miss, and a hidden marker
     * never hits.
     */
    private boolean hitTest(KMap kMap, float x, float y) {
        if(!isVisible)
            return false;
        else
        return (x > screenBounds.left - 10 &&
                x < screenBounds.right + 10 &&
                y > screenBounds.top - 10 &&
                y < screenBounds.bottom + 10);
    }

}
