/*
 * Keeps a name-to-id map and an id-to-name table, and put fills both, so lookups work in either
 * direction.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class IdNameMap implements StringIntMap {
    private Map nameToId = new HashMap();
    private IntHashtable idToName = new IntHashtable();

    @Override
    public void put(String name, int id) {
        nameToId.put(name, new Integer(id));
        idToName.put(id, name);
    }

    @Override
    public String getName(int id) {
        return (String) idToName.get(id);
    }

    @Override
    public int getId(String name) {
        Object integer = nameToId.get(name);
        // A name that was never put returns -1 instead of throwing.
        return integer == null ? -1 : ((Integer) integer).intValue();
    }
}
