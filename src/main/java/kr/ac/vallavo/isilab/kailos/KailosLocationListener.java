/*
 * Callbacks for a location request: a failure, or a classified location.
 */
package kr.ac.vallavo.isilab.kailos;

public interface KailosLocationListener {
    void onFail(KailosException kailosException);

    void onReceivedLocation(LocationResultType locationResultType, KailosLocation kailosLocation);
}
