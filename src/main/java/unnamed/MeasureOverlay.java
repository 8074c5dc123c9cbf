/*
 * Draws a distance (mode 0) or area (mode 1) measurement on the map. addPoint turns each tapped
 * pixel into a map coordinate and, in distance mode, adds a segment label; setClosed finishes the
 * measurement with a total. draw rebuilds the screen path from the stored coordinates only when
 * zoom, resolution or angle changed. Otherwise it shifts the path by how far the first point moved
 * on screen, then draws the path, the vertex circles and the labels.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;
import beldatro.android.map.overlay.Overlay;
import beldatro.android.utils.Projection;

public class MeasureOverlay extends Overlay {
    final KMap map;
    // 0: distance, 1: area
    public int mode;
    Paint paint;
    Path path;
    Pixel lastPixel;
    /**
     * Shows up to two decimals with grouped thousands, e.g. 1234.567 formats as "1,234.57".
     */
    NumberFormat formatter = new DecimalFormat("#,###.##");

    int color, strokeWidth = 3;
    boolean closed = false;

    /**
     * In distance mode, segmentLabels.get(i - 1) labels point i; after setClosed the last entry
     * holds the total instead.
     */
    ArrayList<String> segmentLabels = new ArrayList<String>();
    ArrayList<Coord> points = new ArrayList<Coord>();

    /**
     * Values the current path was built for; the -1 start values force a rebuild on the first
     * draw.
     */
    int lastZoom = -1;
    int lastResolution = -1;
    float lastAngle = 0;
    Coord lastCoord = null;
    /**
     * Sum of segment lengths in distance mode; in area mode it holds map.getSize's result once
     * setClosed has run.
     */
    double totalLength = 0;

    public MeasureOverlay(KMap map, int m) {
        this.map = map;
        mode = m;
        if (mode == 0)
            color = Color.RED;
        else
            color = Color.BLUE;

        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Needs at least one point, since the rebuild and the shift both read points.get(0).
     */
    public void draw(Canvas canvas, KMap map) {
        if (isVisible) {
            paint.setColor(color);
            // Reset on each frame because the label boxes leave the stroke width at 1.
            paint.setStrokeWidth(strokeWidth);

            rebuildPath(map.getZoomLevel(), map.getMapResolution(),
                    map.getAngle());
            // Null after a rebuild, so the shift below moves the fresh path by zero.
            if (lastPixel == null)
                lastPixel = map.getProjection().toPixel(points.get(0));

            shiftPath(map.getProjection());
            // A closed area is filled at low alpha first, then the outline is stroked over it.
            if (mode == 1 && closed) {
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(64);
                canvas.drawPath(path, paint);
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setAlpha(128);
            canvas.drawPath(path, paint);

            drawVertices(canvas, map.getProjection());

            if (mode == 0) {
                drawSegmentLabels(canvas, map.getProjection());
            } else if (mode == 1 & closed) {
                drawTotalLabel(canvas, map.getProjection());
            }
        }
    }

    /**
     * Rebuilds the pixel path from the stored coordinates through KMap.getMapProjection and clears
     * lastPixel, so draw re-anchors the shift on the new path.
     */
    private void rebuildPath(int zoomLevel, int resolution, float angle) {
        if (lastZoom != zoomLevel
                || lastResolution != resolution
                || lastAngle != angle) {
            path = null;
            path = new Path();

            Pixel start = KMap.getMapProjection(map).toPixel(points.get(0));
            path.moveTo(start.getX().intValue(), start.getY().intValue());

            for (int i = 0; i < points.size(); i++) {
                Pixel p = KMap.getMapProjection(map).toPixel(points.get(i));
                path.lineTo(p.getX().intValue(), p.getY().intValue());
            }

            this.lastZoom = zoomLevel;
            this.lastResolution = resolution;
            this.lastAngle = angle;
            this.lastPixel = null;

        }
    }

    /**
     * Moves the cached path by the change in the first point's pixel position since the last
     * frame, e.g. a move from (100,100) to (130,90) offsets it by (30,-10).
     */
    private void shiftPath(Projection projection) {
        Pixel current = projection.toPixel(points.get(0));
        path.offset(current.getX().floatValue() - lastPixel.getX().floatValue(),
                current.getY().floatValue() - lastPixel.getY().floatValue());

        lastPixel = current;
    }

    /**
     * Each vertex is a white filled circle of radius 5 with a ring in the overlay colour drawn
     * over it.
     */
    private void drawVertices(Canvas canvas, Projection projection) {
        for (int i = 0; i < points.size(); i++) {
            Pixel pixel = projection.toPixel(points.get(i));
            paint.setAlpha(255);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pixel.getX().intValue(), pixel.getY().intValue(), 5f, paint);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(pixel.getX().intValue(), pixel.getY().intValue(), 5f, paint);
        }
    }

    private void drawSegmentLabels(Canvas canvas, Projection projection) {
        for (int i = 0; i < points.size(); i++) {
            Pixel pixel = projection.toPixel(points.get(i));
            // Each label sits 10 px right of and 5 px below its vertex, in a white box with a
            // dark-grey border sized to the measured text.
            pixel.add(10f, 5f);

            String label;
            // Point 0 has no segment before it, so it gets a fixed start label.
            if (i > 0)
                label = segmentLabels.get(i - 1);
            else
                label = "시작";
            int rectWidth = (int) Math.ceil(paint.measureText(label));
            int rectHeight = (int) Math.ceil(paint.getTextSize());

            paint.setAlpha(255);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(pixel.getX().floatValue() - 5,
                    pixel.getY().floatValue(),
                    pixel.getX().floatValue() + rectWidth + 5,
                    pixel.getY().floatValue() + rectHeight + 5,
                    paint);

            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(1f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(pixel.getX().floatValue() - 5,
                    pixel.getY().floatValue(),
                    pixel.getX().floatValue() + rectWidth + 5,
                    pixel.getY().floatValue() + rectHeight + 5,
                    paint);

            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(label, pixel.getX().floatValue(),
                    pixel.getY().floatValue() + rectHeight + 1f,
                    paint);
        }
    }

    private void drawTotalLabel(Canvas canvas, Projection projection) {
        Pixel pixel = projection.toPixel(points.get(points.size() - 1));
        pixel.add(10f, 5f);

        String label;
        // Values above 1,000,000 are shown in km2, e.g. 2,500,000 becomes "2.5km2"; smaller values
        // stay in m2.
        if (totalLength > 1000000) {
            double totalArea = totalLength / 1000000;
            label = "총면적 : " + formatter.format(totalArea) + "km2";
        } else {
            label = "총면적 : " + formatter.format(totalLength) + "m2";
        }

        int rectWidth = (int) Math.ceil(paint.measureText(label.toString()));
        int rectHeight = (int) Math.ceil(paint.getTextSize());

        paint.setAlpha(255);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(pixel.getX().floatValue() - 5,
                pixel.getY().floatValue(),
                pixel.getX().floatValue() + rectWidth + 5,
                pixel.getY().floatValue() + rectHeight + 5,
                paint);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        canvas.drawRect(pixel.getX().floatValue() - 5,
                pixel.getY().floatValue(),
                pixel.getX().floatValue() + rectWidth + 5,
                pixel.getY().floatValue() + rectHeight + 5,
                paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(label, pixel.getX().floatValue(),
                pixel.getY().floatValue() + rectHeight + 1f,
                paint);
    }

    /**
     * The path is extended in screen pixels right away, while the point is stored as a map
     * coordinate for later rebuilds; the first point also anchors lastPixel.
     */
    public void addPoint(Pixel pixel) {
        Coord coord = map.getProjection().toCoord(pixel);
        points.add(coord);
        if (points.size() == 1) {
            path.moveTo(pixel.getX().intValue(), pixel.getY().intValue());
            this.lastPixel = pixel;
        } else {
            path.lineTo(pixel.getX().intValue(), pixel.getY().intValue());
        }

        if (mode == 0) {
            addSegment(coord);
        }
    }

    private void addSegment(Coord coord) {
        if (lastCoord == null) {
            lastCoord = coord;
        } else {
            // Straight-line distance in map units, labelled as metres; e.g. from (0,0) to
            // (3000,4000) it adds 5000 to the total and labels the segment "5km".
            double length = Math.sqrt(Math.pow(coord.getX() - lastCoord.getX(), 2) + Math.pow(coord.getY() - lastCoord.getY(), 2));
            String unit = "m";
            this.totalLength += length;

            // Only the label is scaled; totalLength keeps the unscaled value.
            if (length > 1000) {
                length /= 1000;
                unit = "km";
            }

            this.segmentLabels.add(formatter.format(length) + unit);

            this.lastCoord = coord;
        }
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

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    /**
     * In distance mode this needs at least one segment label, because the last one is replaced by
     * the total; e.g. a total of 1500 shows as 1.5km.
     */
    public void setClosed(boolean b) {
        closed = b;

        if (mode == 0) {
            String unit = "m";
            // A local copy, so scaling to km leaves the stored total unchanged.
            double totalLength = this.totalLength;
            if (totalLength > 1000) {
                totalLength /= 1000;
                unit = "km";
            }

            segmentLabels.remove(segmentLabels.size() - 1);
            segmentLabels.add("총거리 : " + formatter.format(totalLength) + unit);
        } else if (mode == 1) {
            // Area mode stores the polygon size in totalLength, which drawTotalLabel then reads.
            totalLength = map.getSize(points);
        }
    }
}
