/*
 * Fills an int array indexed by the ordinal of each com.google.firebase.firestore.I constant,
 * giving each listed status a case number from 1 to 17. A switch can then branch on the case
 * number instead of the ordinal. Ordinals with no entry keep the default 0, which matches no case.
 */
package app.core;

// Ordinal lookup table for switching over status codes.
public abstract class StatusCodeMap {

    /**
     * Sized from values(), so every ordinal present at run time is a valid index. Only the 17
     * names listed below get a nonzero entry.
     */
    public static final int[] CASES_BY_ORDINAL = new int[com.google.firebase.firestore.I.values().length];

    static {
        // Each assignment has its own try. If a name is missing from the enum at run time, the
        // resulting NoSuchFieldError is swallowed, that entry is skipped and the others are still
        // filled. For example, OK gets case 1.
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.DEADLINE_EXCEEDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.RESOURCE_EXHAUSTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.INTERNAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.UNAVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.UNAUTHENTICATED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.INVALID_ARGUMENT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.NOT_FOUND.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.ALREADY_EXISTS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.PERMISSION_DENIED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.FAILED_PRECONDITION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.ABORTED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.OUT_OF_RANGE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.UNIMPLEMENTED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // DATA_LOSS gets 17, the highest case number.
            CASES_BY_ORDINAL[com.google.firebase.firestore.I.DATA_LOSS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
