/*
 * Logging categories; KailosSdk enables each one only while debug is on.
 */
package kr.ac.vallavo.isilab.kailos;

public enum LoggingBehavior {
    REQUESTS,
    RAW_REQUESTS,
    SENSOR,
    POSITIONING,
    DEVELOPER_ERRORS
}
