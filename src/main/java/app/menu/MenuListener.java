package app.menu;

/** Hears a window menu open and change visibility. */
public interface MenuListener {
    boolean onMenuOpened(MenuBuilder menu);

    void onMenuVisibilityChanged(MenuBuilder menu, boolean allClosed);
}
