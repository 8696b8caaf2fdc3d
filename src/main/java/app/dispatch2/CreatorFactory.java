/*
 * Reads a length-prefixed block of numbered entries, where each entry carries its own length, and
 * fills the matching field of a new ParcelableResult. Any field whose entry is absent keeps its
 * default.
 */
package app.dispatch2;

import android.os.Parcel;
import android.os.Parcelable;

/** Kind 26 reads a ParcelableResult back from the numbered entries its writeToParcel wrote. */
public final class CreatorFactory implements Parcelable.Creator<ParcelableResult> {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableResult createFromParcel(Parcel parcel) {
        ParcelableResult result = new ParcelableResult();
        // The leading int is skipped. The next int gives the block's byte length, counted from the
        // position just after that int.
        parcel.readInt();
        int end = parcel.readInt() + parcel.dataPosition();
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            // next marks where this entry ends. For example, a length of 12 read when the position
            // is then at 40 gives 52.
            int next = parcel.readInt() + parcel.dataPosition();
            switch (id) {
                case 2:
                    result.status = StatusInfo.CREATOR.createFromParcel(parcel);
                    break;
                case 3:
                    result.message = parcel.readString();
                    break;
                case 4:
                    result.detail = parcel.readString();
                    break;
                case 5:
                    result.items = parcel.createTypedArray(ResultItem.CREATOR);
                    break;
                case 6:
                    result.entries = parcel.createTypedArray(ResultEntry.CREATOR);
                    break;
                case 7:
                    result.tags = parcel.createStringArray();
                    break;
                case 8:
                    result.extras = parcel.createTypedArray(ExtraInfo.CREATOR);
                    break;
                default:
                    break;
            }
            // An unknown entry is skipped by its length.
            parcel.setDataPosition(next);
        }
        // The loop stops once the position reaches end. If an id appears twice, the later entry
        // overwrites the earlier field.
        return result;
    }

    @Override
    public ParcelableResult[] newArray(int size) {
        return new ParcelableResult[size];
    }
}
