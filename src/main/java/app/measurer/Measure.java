package app.measurer;

import app.measure.Measurement;
import app.widgets.Widget;

/** Measures a widget, filling the measured fields of the Measurement. */
public interface Measure {
    void measure(Widget widget, Measurement measurement);
}
