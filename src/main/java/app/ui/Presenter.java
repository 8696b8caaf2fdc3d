package app.ui;

import android.view.Window;

import app.menu.MenuBuilder;

/** Presents a window's menus and tells the window's callback about them. */
public final class Presenter {
    public final Window window;

    public Presenter(Window window) {
        this.window = window;
    }

    // 108 is the support action bar's feature id.
    public void notifyMenuChanged(MenuBuilder menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
