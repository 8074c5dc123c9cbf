/*
 * A chained bucket node for IntHashtable, where next links entries whose keys fall into the same
 * slot.
 */
package unnamed;

/**
 * Hashtable entry used in IntHashtable
 *
 */
class IntHashEntry {
    Object value;
    int key, hash;
    IntHashEntry next;

    protected IntHashEntry(int key, int hash, Object value, IntHashEntry next) {
        this.key = key;
        this.hash = hash;
        this.value = value;
        this.next = next;
    }
}
