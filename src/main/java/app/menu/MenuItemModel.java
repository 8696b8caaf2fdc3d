package app.menu;

/** An item of a cascading menu, possibly with a sub-menu. */
public final class MenuItemModel {
    public boolean enabled = true;
    public MenuModel subMenu;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
