package app.dispatch2;

/** The summary of a scanned document; any part may be missing. */
public class Summary {
    public Profile profile;
    public String title;
    public String subtitle;
    public Tag[] tags;
    public Link[] links;
    public String[] names;
    public Group[] groups;
}
