// Small working replacement for an outside menu hover listener, written from its callers.
package io.grpc.okhttp.internal;

/** Hears hovers over a popup's menu items; U is the popup. */
public final class f_2 {
    public final Object U;

    public f_2(Object popup) {
        this.U = popup;
    }
}
