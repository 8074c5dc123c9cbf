package kr.ac.vallavo.isilab.kailos.internal.models;

/**
 * A building's service boundary: a polygon of (longitude, latitude) points.
 */
public class TransitionArea {
    private final String id;
    private final String buildingId;
    private final double[][] polygon;

    public TransitionArea(String id, String buildingId, double[][] polygon) {
        this.id = id;
        this.buildingId = buildingId;
        this.polygon = polygon;
    }

    public String getId() {
        return id;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public double[][] getPolygon() {
        return polygon;
    }

    /**
     * Ray casting: true when the point lies inside the polygon.
     */
    public boolean contains(double longitude, double latitude) {
        boolean inside = false;
        for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            double xi = polygon[i][0], yi = polygon[i][1];
            double xj = polygon[j][0], yj = polygon[j][1];
            if ((yi > latitude) != (yj > latitude)
                    && longitude < (xj - xi) * (latitude - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}
