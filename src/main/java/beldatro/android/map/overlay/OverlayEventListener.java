package beldatro.android.map.overlay;

/**
 * 오버레이 이벤트 리스너. Overlay.dispatchOverlayEvent 로 등록합니다.
 */
public interface OverlayEventListener {
	public boolean onTouch(Overlay overlay, float x, float y);

	public boolean onDoubleTouch(Overlay overlay, float x, float y);

	public boolean onLongTouch(Overlay overlay, float x, float y);
}
