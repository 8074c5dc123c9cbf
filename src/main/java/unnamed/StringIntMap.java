package unnamed;

/**
 * Bidirectional Map of Integers and Strings 
 *
 */
interface StringIntMap {
    void put(String string, int i);

    String getName(int i);

    /**
     * IdNameMap returns -1 for an unknown name, so -1 is not usable as an id.
     */
    int getId(String string);
}
