// Small working replacement for an outside typeface helper, written from its callers.
package n;

import android.graphics.Typeface;

public final class V_2 {
    // The typeface of the family at the given weight, italic or not (API 28).
    public static Typeface a(Typeface family, int weight, boolean italic) {
        return Typeface.create(family, weight, italic);
    }
}
