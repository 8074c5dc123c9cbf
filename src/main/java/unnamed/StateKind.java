package unnamed;

/**
 * Three int mode constants, 1 to 3. Final with a protected constructor, so only same-package code
 * can create one.
 */
public final class StateKind {

    public static final int MODE_1 = 1;

    public static final int MODE_2 = 2;

    public static final int MODE_3 = 3;

    private static final int[] MODES = { MODE_1, MODE_2, MODE_3 };

    
    protected StateKind() {}

}
