package app.views;

import app.location.Location;

import java.util.List;

/**
 * Texts read from a document, in one of three shapes: an address (five lines and two places), a
 * person (seven texts) or a contact (the person, title and subtitle, and four lists).
 */
public class Details {
    public final String[] texts;
    public final Location primary;
    public final Location secondary;
    public final Details person;
    public final List tags;
    public final List links;
    public final List names;
    public final List groups;

    public Details(String line1, String line2, String line3, String city, String region, Location primary,
            Location secondary) {
        this(new String[] {line1, line2, line3, city, region}, primary, secondary, null, null, null, null, null);
    }

    public Details(String name, String email, String phone, String street, String postcode, String firstName,
            String lastName) {
        this(new String[] {name, email, phone, street, postcode, firstName, lastName}, null, null, null, null, null,
                null, null);
    }

    public Details(Details person, String title, String subtitle, List tags, List links, List names, List groups) {
        this(new String[] {title, subtitle}, null, null, person, tags, links, names, groups);
    }

    private Details(String[] texts, Location primary, Location secondary, Details person, List tags, List links,
            List names, List groups) {
        this.texts = texts;
        this.primary = primary;
        this.secondary = secondary;
        this.person = person;
        this.tags = tags;
        this.links = links;
        this.names = names;
        this.groups = groups;
    }
}
