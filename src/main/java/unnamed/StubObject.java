/*
 * Holds no state, and any call to its toString throws a RuntimeException with the message Stub!.
 */
package unnamed;

public class StubObject {
    @Override
    public String toString() {
        throw new RuntimeException("Stub!");
    }
}
