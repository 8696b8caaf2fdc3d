// Small working replacement for androidx ActionMenuView, written from its callers.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.views.MenuPresenter;

/** A toolbar's menu view; p0 shows its overflow. */
public class ActionMenuView extends LinearLayout {
    public MenuPresenter p0;

    public ActionMenuView(Context context) {
        super(context);
    }
}
