/*
 * Fills a Document by hand and checks that the delegate's getters turn its parts into bounds,
 * ranges and Details, while parts left unset come back null.
 */
package app;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;
import app.data.Count;
import app.dispatch2.Detail;
import app.dispatch2.Document;
import app.dispatch2.Range;
import app.dispatch2.Ref;
import app.dispatch2.Summary;
import app.dispatch2.Tag;
import app.imagepicker.TaggedDelegate;
import app.views.Details;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelsDocumentTest {

    @Test
    public void gettersMapThePartsTheDocumentHas() {
        Document document = new Document();
        document.points = new Point[] {new Point(3, 7), new Point(10, 2)};
        document.range = new Range();
        document.range.end = 4;
        document.detail = new Detail();
        document.detail.city = "Town";
        document.detail.secondaryRef = new Ref();
        document.detail.secondaryRef.label = "north";
        document.summary = new Summary();
        document.summary.title = "Card";
        document.summary.tags = new Tag[] {null, new Tag()};
        document.summary.tags[1].label = "t";

        TaggedDelegate scanned = new TaggedDelegate(1, document);
        // Bounds take the min and max over the points: x runs from 3 to 10 and y from 2 to 7,
        // giving Rect(3, 2, 10, 7).
        assertEquals(new Rect(3, 2, 10, 7), scanned.getBounds());
        assertEquals(4, scanned.getSizeRange().end);
        Details region = scanned.getRegion();
        // The city lands in slot 3 of the region texts, and the unset primary ref maps to null.
        assertEquals("Town", region.texts[3]);
        assertNull(region.primary);
        assertEquals("north", region.secondary.label);
        Details data = scanned.getDocumentData();
        assertNull(data.person);
        assertArrayEquals(new String[] {"Card", null}, data.texts);
        // The null entry of the two-element tag array is dropped, leaving one Count.
        assertEquals(1, data.tags.size());
        assertEquals("t", ((Count) data.tags.get(0)).label);
        // Document parts never assigned give null from their getters.
        assertNull(scanned.getFirstInfo());
        assertNull(scanned.getMeta());
    }
}
