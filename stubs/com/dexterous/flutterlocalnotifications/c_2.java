// Small working replacement for an outside menu callback, written from its callers.
package com.dexterous.flutterlocalnotifications;

import app.menu.MenuBuilder;

/** Told when a toolbar's menu closes. */
public interface c_2 {
    void n(MenuBuilder menu);
}
