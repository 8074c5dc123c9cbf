/*
 * Feeds markers to the map layer base class from an internal list: callers append with addMarker,
 * and the base class reads them back by index through size and getMarker.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newaround.AroundDetailMap;

import java.util.ArrayList;

import beldatro.android.map.overlay.Marker;
import beldatro.android.map.overlay.MarkersLayer;

public class AroundDetailMarkersLayer extends MarkersLayer {
    final AroundDetailMap map;
    ArrayList<Marker> markers;

    public AroundDetailMarkersLayer( AroundDetailMap aroundDetailMap ) {
        super();
        markers = new ArrayList<Marker>();
        map = aroundDetailMap;
    }

    /**
     * An index at or past the end returns null instead of throwing; for example, with 3 markers,
     * index 3 yields null.
     */
    @Override
    protected Marker getMarker( int index ) {
        Marker result;
        if ( index >= markers.size() )
            result = null;
        else
            result = markers.get( index );
        return result;
    }

    @Override
    protected int size() {
        return markers.size();
    }

    public void addMarker( Marker marker ) {
        markers.add( marker );
    }

    @Override
    public void setVisible( boolean visible ) {
        isVisible = visible;
    }
}
