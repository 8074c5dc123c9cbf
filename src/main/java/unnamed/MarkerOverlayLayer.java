/*
 * Keeps the markers for a MarkersLayer in a list that the layer reads through size and getMarker.
 * addMarker appends to the list and clearMarkers empties it.
 */
package unnamed;

import java.util.ArrayList;

import beldatro.android.map.overlay.Marker;
import beldatro.android.map.overlay.MarkersLayer;

import test.ui.DemoActivity;

public class MarkerOverlayLayer extends MarkersLayer {
	ArrayList<Marker> markers = new ArrayList<Marker>();
	final DemoActivity activity;
	
	public MarkerOverlayLayer(DemoActivity activity){
		this.activity = activity;
	}

	@Override
	protected Marker getMarker(int idx) {
		// An index at or past the end yields null instead of an exception.
		if (markers.size() <= idx) {
			return null;
		}
		return markers.get(idx);
	}

	@Override
	protected int size() {
		return markers.size();
	}

	public void addMarker(Marker marker) {
		markers.add(marker);
	}
	public void clearMarkers(){
		markers.clear();
		markers = new ArrayList<Marker>();
	}
}
