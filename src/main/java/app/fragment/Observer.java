package app.fragment;

/** Watches a toolbar's menu for a FragmentHost, which stops when the menu closes. */
public final class Observer {
    public final FragmentHost owner;

    public Observer(FragmentHost owner) {
        this.owner = owner;
    }
}
