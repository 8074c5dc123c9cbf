/*
 * Turns detected gestures into messages on the map's message handler. The map's touch-state flags
 * guard each gesture, so a gesture already consumed, a pinch or a multi-touch suppresses the
 * others.
 */
package unnamed;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import beldatro.android.map.KMap;

public class MapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final KMap map;

	private MapGestureListener(KMap parent) {
		this.map = parent;
	}

	// 두 번째 인자는 사용하지 않는다.
	public MapGestureListener(KMap parent, MapGestureListener unused) {
		this(parent);
	}

	/**
	 * 길게누름 이벤트.
	 */
	public void onLongPress(MotionEvent e) {
		// A long press is ignored while a pan is handled or enabled, or during a pinch or
		// multi-touch; otherwise it marks the pan handled and posts message 3 carrying the event.
		if (KMap.isPanHandled(map)
			|| KMap.isPinching(map)
			|| KMap.isPanEnabled(map)
			|| KMap.isMultiTouched(map)) {

	    } else {
	        KMap.setPanHandled(map, true);
	        Message m = KMap.getMessageHandler(map).obtainMessage(3, e);
	        KMap.getMessageHandler(map).sendMessage(m);
	    }
	}

	public  boolean onDoubleTap (MotionEvent e) {
	    if (KMap.isTapHandled(map)
	        ||KMap.isPinching(map)
	        ||KMap.isMultiTouched(map)) {
	        return false;
	    }

	    // Setting the tap flag before posting means further double taps are refused until the flag
	    // is cleared.
	    KMap.setTapHandled(map, true);
	    Message m = KMap.getMessageHandler(map).obtainMessage(2, e);
	    KMap.getMessageHandler(map).sendMessage(m);
	    
	    return true;
	}
	
	/**
	 * 가속이동 이벤트.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	    if(KMap.isTapHandled(map)
            || KMap.isPinching(map)
            || KMap.isMultiTouched(map)) {
	        return false;
	    }

		// Marks the pan enabled, then posts message 4 with both velocities truncated to int, e.g.
		// 1234.7 px/s becomes 1234.
		KMap.setPanEnabled(map, true);

		// Pan Speed
		Message m = KMap.getMessageHandler(map).obtainMessage(4, (int) velocityX, (int) velocityY);
		KMap.getMessageHandler(map).sendMessage(m);

		return true;
	}
}
