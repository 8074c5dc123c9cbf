package unnamed;

class CachedIdNameMap extends IdNameMap {
    private String[] names;
    private int cacheSize = 256;

    /**
     * Gets the name for an id.
     * If the id is less than cacheSize, it will
     * be served from a cached map.
     *   
     * @param id
     * @return name
     */
    @Override
    public String getName(int id) {
        // Ids below 256 are served from a snapshot taken on the first call. Later puts for those
        // ids are not seen, and a negative id throws.
        return id < cacheSize ? getNames()[id] : super.getName(id);
    }

    private String[] getNames() {
        if (names == null) {
            fillCache();
        }
        return names;
    }

    private void fillCache() {
        names = new String[cacheSize];
        for (int i = 0; i < cacheSize; i++) {
            names[i] = super.getName(i);
        }
    }
}
