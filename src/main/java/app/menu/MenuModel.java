package app.menu;

/** A cascading menu and the sub-menu it has open. */
public final class MenuModel {
    public MenuModel openSubMenu;

    /** Closes the sub-menu this menu has open, and the ones that one has open. */
    public void close(boolean allMenusAreClosing) {
        if (openSubMenu != null) {
            openSubMenu.close(allMenusAreClosing);
            openSubMenu = null;
        }
    }

    /**
     * Opens an enabled item's sub-menu, closing what is open first unless flag 4 keeps it; an
     * enabled item without one closes the menu. A disabled item does nothing.
     */
    public boolean performItemAction(MenuItemModel item, Object presenter, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        if (!item.hasSubMenu()) {
            close(true);
            return true;
        }
        if ((flags & 4) == 0) {
            close(false);
        }
        openSubMenu = item.subMenu;
        return true;
    }
}
