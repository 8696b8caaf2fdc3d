package app.tasks;

import core.DocumentChangeType;

// Maps document change types to the case numbers used in switches over them.
public abstract class ChangeTypeMap {
    /**
     * Sized to the enum; types not listed stay 0, which falls to the switch default.
     */
    public static final int[] CASES_BY_ORDINAL = new int[DocumentChangeType.values().length];

    static {
        try {
            CASES_BY_ORDINAL[DocumentChangeType.ADDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[DocumentChangeType.REMOVED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
