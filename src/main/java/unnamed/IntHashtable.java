package unnamed;

/**
 * Chained hash table keyed by int, with the key used as its own hash. It has no synchronization.
 */
class IntHashtable {
    private transient IntHashEntry table[];
    private transient int count;
    private int threshold;
    private float loadFactor;

    public IntHashtable() {
        this(20, 0.75f);
    }

    public IntHashtable(int initialCapacity, float loadFactor) {
        if (initialCapacity < 0)
            throw new IllegalArgumentException(
                    "Illegal Capacity: "+ initialCapacity);
        if (loadFactor <= 0)
            throw new IllegalArgumentException(
                    "Illegal Load: "+loadFactor);

        // A capacity of 0 is raised to 1 so the modulo in get and put never divides by zero.
        if (initialCapacity==0)
            initialCapacity = 1;
        this.loadFactor = loadFactor;
        table = new IntHashEntry[initialCapacity];
        // The default is 20 * 0.75 = 15, so the 16th distinct key rehashes to capacity 41 with
        // threshold 30.
        threshold = (int)(initialCapacity * loadFactor);
    }

    /**
     * Returns the value to which the specified key is mapped in this hashtable.
     * @param   key   a key in the hashtable.
     * @return  the value to which the key is mapped in this hashtable.
     */
    public Object get(int key) {
        // Null values may be stored, so a null result does not tell a missing key from a null
        // value.
        IntHashEntry tab[] = table;
        int hash = key;
        // The mask clears the sign bit, so negative keys land in range. For -1 it gives 2147483647
        // % 20 = 7.
        int index = (hash & 0x7FFFFFFF) % tab.length;
        for (IntHashEntry e = tab[index]; e != null; e = e.next) {
            if (e.key == key) {
                return e.value;
            }
        }
        return null;
    }

    /**
     * Rehashes the contents of the hashtable into a hashtable with a
     * larger capacity. This method is called automatically when the
     * number of keys in the hashtable exceeds this hashtable's capacity
     * and load factor.
     */
    protected void rehash() {
        int oldCapacity = table.length;
        IntHashEntry oldTable[] = table;

        int newCapacity = oldCapacity * 2 + 1;
        IntHashEntry newTable[] = new IntHashEntry[newCapacity];

        threshold = (int)(newCapacity * loadFactor);
        table = newTable;
        IntHashEntry old;

        // Entries are relinked rather than copied, and each bucket's chain comes out reversed.
        for (int i = oldCapacity ; i-- > 0 ;) {
            for (IntHashEntry e = oldTable[i] ; e != null ; ) {
                old = e;
                e = e.next;
                int pos = ((old.key) & 0x7FFFFFFF) % newCapacity;
                old.next = newTable[pos];
                newTable[pos] = old;
            }
        }
    }

    /**
     * Maps the specified <code>key</code> to the specified
     * <code>value</code> in this hashtable. <p>
     *
     * The value can be retrieved by calling the <code>get</code> method
     * with a key that is equal to the original key.
     *
     * @param      key     the hashtable key.
     * @param      value   the value.
     * @return     the previous value of the specified key in this hashtable,
     *             or <code>null</code> if it did not have one.
     */
    public Object put(int key, Object value) {
        Object newValue = value;

        // Makes sure the key is not already in the hashtable.
        IntHashEntry tab[] = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        IntHashEntry e;
        for (e = tab[index]; e != null; e = e.next) {
            // An existing key only has its value replaced, so count is unchanged and no rehash
            // runs.
            if (e.key == key) {
                Object temp = e.value;
                e.value = newValue;
                return temp;
            }
        }

        // The rehash runs before inserting, so the index is recomputed against the new table.
        if (count >= threshold) {
            // Rehash the table if the threshold is exceeded
            rehash();

            tab = table;
            index = (hash & 0x7FFFFFFF) % tab.length;
        }

        // Creates the new entry.
        e = new IntHashEntry(key,hash,newValue,tab[index]);
        tab[index] = e;
        count++;
        return null;
    }

}
