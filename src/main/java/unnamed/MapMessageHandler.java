/*
 * Dispatches map messages by their what code: 0 requests a redraw, 1 shows its String as a toast,
 * 2 and 3 pass a MotionEvent to double-tap and long-press handling, 4 passes a screen point, and
 * 101 zooms to a Bounds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.Toast;

import beldatro.android.map.Bounds;
import beldatro.android.map.KMap;

public class MapMessageHandler extends Handler {

	final KMap map;

	public MapMessageHandler(KMap kmap) {
		map = kmap;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				// The redraw is dropped, not queued, while any of these six busy states holds.
				boolean ingFlag = (KMap.isScrollAnimating(map) || KMap.isFlingAnimating(map)
						|| KMap.isMoved(map) || KMap.isLockedView(map) || KMap.isPinching(map)
						|| KMap.isDrawing(map)) == true;
				if (!ingFlag) {
					KMap.invalidateMap(map);
				}
				break;
			case 1:
				Toast.makeText(KMap.getContext2(map), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			case 3:
				KMap.handleLongPressFor(map, (MotionEvent) msg.obj);
				break;
			case 2:
				KMap.handleDoubleTapFor(map, (MotionEvent) msg.obj);
				break;
			case 4:
				// what 4 carries the fling velocity in arg1 and arg2.
				int cx = msg.arg1;
				int cy = msg.arg2;
				KMap.handleScreenPointFor(map, cx, cy);
				break;
			case 101:
				map.setZoomToExtent((Bounds) msg.obj);
				break;
		}
	}
}
