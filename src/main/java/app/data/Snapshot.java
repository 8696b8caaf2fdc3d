/*
 * Stores the fourteen constructor strings in one array in argument order, so first is at index 0
 * and fourteenth at index 13. Null arguments are kept as null.
 */
package app.data;

/** The fourteen extra fields of a document, in order. */
public class Snapshot {
    public final String[] fields;

    public Snapshot(String first, String second, String third, String fourth, String fifth, String sixth,
            String seventh, String eighth, String ninth, String tenth, String eleventh, String twelfth,
            String thirteenth, String fourteenth) {
        this.fields = new String[] {first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth,
                eleventh, twelfth, thirteenth, fourteenth};
    }
}
