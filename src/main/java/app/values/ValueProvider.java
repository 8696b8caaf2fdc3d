package app.values;

import android.graphics.Point;
import android.graphics.Rect;

import app.data.Count;
import app.data.Entry;
import app.data.Pair;
import app.data.Snapshot;
import app.layout.Extent;
import app.model.MetaInfo;
import app.views.Details;

/** The values read from a scanned document; a part the document lacks reads as null. */
public interface ValueProvider {
    int getCameraId();

    Count getFirstInfo();

    Rect getBounds();

    byte[] getBytes();

    String getLabel();

    Point[] getPoints();

    Details getRegion();

    Pair getExtra();

    MetaInfo getMeta();

    Details getDocumentData();

    Snapshot getDetails();

    String getTitle();

    int getCount();

    Entry getSpanInfo();

    Extent getPosition();
}
