package app.dispatch2;

import android.graphics.Point;

/** A scanned document and its parts; a part not found is null. */
public class Document {
    public int id;
    public String label;
    public String title;
    public int count;
    public byte[] data;
    public Point[] points;
    public Range range;
    public Tag tag;
    public Detail detail;
    public Code code;
    public Meta meta;
    public Summary summary;
    public Extended extended;
    public Link link;
    public Size size;
}
