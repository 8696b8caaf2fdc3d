// Small working replacement for androidx Toolbar, written from its callers.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.MenuHostHelper;

/** A toolbar: its menu view, its menu observers and the callback told when its menu closes. */
public class Toolbar extends FrameLayout {
    public final ActionMenuView T;
    public final MenuHostHelper C0 = new MenuHostHelper();
    public com.dexterous.flutterlocalnotifications.c_2 K0;

    public Toolbar(Context context) {
        super(context);
        T = new ActionMenuView(context);
        addView(T);
    }
}
