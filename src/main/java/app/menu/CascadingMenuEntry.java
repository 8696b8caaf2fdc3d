package app.menu;

/** A menu shown by a CascadingPopup. */
public final class CascadingMenuEntry {
    public final MenuModel menu;

    public CascadingMenuEntry(MenuModel menu) {
        this.menu = menu;
    }
}
