/*
 * Converts between screen pixels and map coordinates for a KMap, using the view centre, the map's
 * centre coordinate, its units per pixel and an optional rotation. toPixel runs toCoord's steps in
 * reverse. It also converts coordinates between coordinate systems by mapping integer codes to CRS
 * names for the coordconvert factory.
 */
package unnamed;

import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;
import beldatro.android.network.coordconvert.CoordConversion;
import beldatro.android.network.coordconvert.CoordConversionFactory;
import beldatro.android.network.coordconvert.DPoint;
import beldatro.android.utils.Projection;

public class MapProjection implements Projection {

    final KMap map;

    private MapProjection(KMap map) {
        this.map = map;

    }

    // The second argument is unused.
    public MapProjection(KMap map, MapProjection unused) {
        this(map);
    }

    /**
     * Offsets the pixel from the view centre, undoes any rotation, scales by units per pixel and
     * flips y because screen y grows downward. For example, a 400x600 view, pixel (300,200),
     * centre (1000,5000) and 2 units per pixel give offsets (100,-100) and coord (1200,5200).
     */
    @Override
    public Coord toCoord(Pixel xy) {
        float rX = xy.getX().floatValue() - map.getWidth() / 2;
        float rY = xy.getY().floatValue() - map.getHeight() / 2;

        if (KMap.getRotation(map).isRotated()) {
            Pixel rotated = KMap.getRotation(map).transform(rX, rY, false);
            rX = rotated.getX().floatValue();
            rY = rotated.getY().floatValue();
        }

        float ccx, ccy;
        ccx = rX * KMap.getUnitPerPixel(map) + KMap.getCenterCoord(map).getX();
        ccy = KMap.getCenterCoord(map).getY() - (rY * KMap.getUnitPerPixel(map));
        return new Coord(ccx, ccy);
    }

    /**
     * With the same view, coord (1200,5200) gives offsets (100,-100) and pixel (300,200); here the
     * rotation is applied with transform(..., true), while toCoord passes false.
     */
    @Override
    public Pixel toPixel(Coord coord) {
        float rX = (coord.getX() - KMap.getCenterCoord(map).getX()) / KMap.getUnitPerPixel(map);
        float rY = (KMap.getCenterCoord(map).getY() - coord.getY()) / KMap.getUnitPerPixel(map);
        if (KMap.getRotation(map).isRotated()) {
            Pixel rotated = KMap.getRotation(map).transform(rX, rY, true);
            rX = rotated.getX().floatValue();
            rY = rotated.getY().floatValue();
        }

        return new Pixel(rX + map.getWidth() / 2, rY + map.getHeight() / 2);
    }

    @Override
    public Coord transCoordination(int sCoordSys, int dCoordSys, Coord coord) {
        float x = 0, y = 0;

        // Any failure in building the conversion or in converting is rethrown as
        // IllegalArgumentException, and the double results are narrowed to float.
        try {
            CoordConversion conv = CoordConversionFactory.createCoordConversion(toCrsName(sCoordSys), toCrsName(dCoordSys));

            DPoint dp = new DPoint();
            dp.x = coord.getX();
            dp.y = coord.getY();

            DPoint rp = conv.Conv(dp);
            x = (float) rp.x;
            y = (float) rp.y;

        } catch (Exception e) {
            throw new IllegalArgumentException("Coordinate conversion failed", e);
        }
        return new Coord(x, y);
    }

    private String toCrsName(int type) {
        String crs = "";

        if (type == 5) {
            crs = "EPSG:2096";
        } else if (type == 4) {
            crs = "EPSG:2097";
        } else if (type == 3) {
            crs = "EPSG:2098";
        } else if (type == 6) {
            crs = "+proj=tmerc +lat_0=38 +lon_0=128 +k=0.9999 +x_0=400000 +y_0=600000 +ellps=bessel +units=m +no_defs";
        } else if (type == 8) {
            crs = "EPSG:3092";
        } else if (type == 7) {
            crs = "EPSG:3093";
        } else if (type == 9) {
            crs = "UTMK";
        } else if (type == 1) {
            crs = "EPSG:4326";
        } else if (type == 0) {
            crs = "EPSG:61626405";
        }

        return crs;
    }
}
