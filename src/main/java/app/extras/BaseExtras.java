package app.extras;

import java.util.LinkedHashMap;

// Extra values handed to a view model factory, by key.
public abstract class BaseExtras {
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
}
