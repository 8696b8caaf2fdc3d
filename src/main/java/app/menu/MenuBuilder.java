package app.menu;

import android.content.Context;

/** A menu of the platform's own kind, as toolbars and windows show it. */
public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }
}
