package app.dispatch2;

/** The language tags of a usage event, as TagListBuilder builds them. */
public final class TagList extends app.shared.TagArrayList {
    public TagList(int count, Object[] elements) {
        super(count, elements);
    }
}
