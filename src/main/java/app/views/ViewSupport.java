package app.views;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.WeakHashMap;

/** View helpers. */
public final class ViewSupport {
    // The animator running on each view.
    public static final WeakHashMap<View, ViewPropertyAnimator> ANIMATORS = new WeakHashMap<>();
}
