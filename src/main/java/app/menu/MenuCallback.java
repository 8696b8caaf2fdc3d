package app.menu;

import android.view.MenuItem;

/** Hears a toolbar menu's item selections and its closing. */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuClosed(MenuBuilder menu);
}
