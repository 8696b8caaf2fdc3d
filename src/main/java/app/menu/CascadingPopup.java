package app.menu;

/** A popup of cascading menus; closeImmediately is set while one is closed without animation. */
public final class CascadingPopup {
    public boolean closeImmediately;
}
