/*
 * The two sort orders for the nearby-stamp list: by distance or by shop name.
 */
package unnamed;

public enum StampAroundSortType {
    DISTANCE,
    NAME
}
