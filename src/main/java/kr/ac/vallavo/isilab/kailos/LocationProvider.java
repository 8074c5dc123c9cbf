/*
 * Tags a KailosLocation as parsed from JSON (KAILOS) or copied from GPS.
 */
package kr.ac.vallavo.isilab.kailos;

public enum LocationProvider {
    KAILOS,
    GPS
}
