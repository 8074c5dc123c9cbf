package unnamed;

import java.util.HashSet;

/**
 * Sets up a Hashset for a particular thread.
 * 
 *
 */
public class ThreadLocalHashSetB extends ThreadLocal {
    @Override
    protected synchronized Object initialValue() {
        // Each thread gets its own empty set on its first get().
        return new HashSet();
    }
}
