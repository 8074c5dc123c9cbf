/*
 * Categories that ViterbiServer.onCompleted picks from the parsed answer and the GPS fix.
 */
package kr.ac.vallavo.isilab.kailos;

public enum LocationResultType {
    NOT_FOUND_LOCATION,
    IN_SERVICE_BUILDING,
    IN_SERVICE_BOUNDARY,
    OUTDOOR
}
