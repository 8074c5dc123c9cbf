package beldatro.android.map;

/**
 * 지도 이벤트 리스너. KMap.dispatchMapEvent 로 등록합니다.
 */
public interface MapEventListener {
	public boolean onBoundsChange(Bounds bounds);

	public boolean onChangeZoomLevel(boolean zoomIn, int level);

	public boolean onDoubleTouch(Pixel point);

	public boolean onLongTouch(Pixel point);

	public boolean onMapInitializing(boolean initialized);

	public boolean onMultiTouch(Pixel[] points);

	public boolean onTouch(Pixel point);
}
