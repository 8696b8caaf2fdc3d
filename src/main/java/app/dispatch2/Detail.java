package app.dispatch2;

/** The address lines of a scanned document. */
public class Detail {
    public String line1;
    public String line2;
    public String line3;
    public String city;
    public String region;
    public Ref primaryRef;
    public Ref secondaryRef;
}
