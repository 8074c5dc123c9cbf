package unnamed;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import beldatro.android.map.KMap;

/**
 * Turns gestures into messages on the map's handler rather than changing the map here.
 */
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
		// If any of these flags is set, the long press is ignored and no message is sent.
		if (KMap.l(map)
			|| KMap.m(map)
			|| KMap.e(map)
			|| KMap.n(map)) {

	    } else {
	        KMap.c(map, true);
	        Message m = KMap.o(map).obtainMessage(3, e);
	        KMap.o(map).sendMessage(m);
	    }
	}

	public  boolean onDoubleTap (MotionEvent e) {
	    if (KMap.p(map)
	        ||KMap.m(map)
	        ||KMap.n(map)) {
	        // Returning false leaves the tap unconsumed, and no message is sent.
	        return false;
	    }

	    KMap.d(map, true);
	    Message m = KMap.o(map).obtainMessage(2, e);
	    KMap.o(map).sendMessage(m);
	    
	    return true;
	}
	
	/**
	 * 가속이동 이벤트.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	    if(KMap.p(map)
            || KMap.m(map)
            || KMap.n(map)) {
	        return false;
	    }

		KMap.e(map, true);

		// Pan Speed
		Message m = KMap.o(map).obtainMessage(4, (int) velocityX, (int) velocityY);
		KMap.o(map).sendMessage(m);

		return true;
	}
}
