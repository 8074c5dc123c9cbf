/*
 * Holds MeasureOverlays in a Vector and draws them in insertion order. It ignores touches and its
 * own visibility, so each child's isVisible decides what appears.
 */
package unnamed;

import android.graphics.Canvas;

import java.util.Vector;

import beldatro.android.map.KMap;
import beldatro.android.map.overlay.Overlay;

public class MeasureOverlayGroup extends Overlay {
	final KMap map;
	public Vector<MeasureOverlay> overlays = new Vector<MeasureOverlay>();
	
	private MeasureOverlayGroup (KMap map) {
		this.map = map;
	}

	// The second argument is unused.
	public MeasureOverlayGroup (KMap map, MeasureOverlayGroup unused) {
		this(map);
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for an index outside the list.
	 */
	public MeasureOverlay getOverlay(int nIndex) {
		return overlays.get(nIndex);
	}
	
	public void draw(Canvas canvas, KMap map) {
		for (int i=0; i<overlays.size(); i++) {
			getOverlay(i).draw(canvas, map);
		}
	}

    public void setVisible(boolean visible) {
        
    }

    public void clear() {
    	// Replaces the list rather than emptying it, so any reference to the old public Vector
    	// keeps its overlays.
    	overlays = new Vector<MeasureOverlay>();
    }
    
    public void addOverlay(MeasureOverlay overlay) {
    	overlays.add(overlay);
    }
    
    public Overlay onTouchEvent(KMap map, float x, float y) {
        return null;
    }

    public Overlay onDoubleTouchEvent(KMap map, float x, float y) {
        return null;
    }

    public Overlay onLongTouchEvent(KMap map, float x, float y) {
        return null;
    }
}
