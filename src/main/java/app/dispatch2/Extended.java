package app.dispatch2;

/** The fourteen extra fields of a scanned document. */
public class Extended {
    public String first, second, third, fourth, fifth, sixth, seventh;
    public String eighth, ninth, tenth, eleventh, twelfth, thirteenth, fourteenth;
}
