package app.ranges;

import app.geometry.Bounds;

/** Gives the range its source covers. */
public interface RangeProvider {
    Bounds getSizeRange();
}
