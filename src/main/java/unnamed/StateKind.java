package unnamed;

/**
 * Three int region constants (test, development, production server), 1 to 3. Final with a protected constructor, so only same-package code
 * can create one.
 */
public final class StateKind {

    public static final int TEST = 1;

    public static final int DEVELOPMENT = 2;

    public static final int PRODUCTION = 3;

    private static final int[] MODES = { TEST, DEVELOPMENT, PRODUCTION };

    
    protected StateKind() {}

}
