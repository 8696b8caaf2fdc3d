/*
 * Wraps one string so it can cross a Parcel: writeToParcel writes the string, and CREATOR builds a
 * new entry by reading it back.
 */
package app.dispatch2;

import android.os.Parcel;
import android.os.Parcelable;

/** One entry of a result. */
public final class ResultEntry extends app.parcel.ParcelableBase {
    public static final Parcelable.Creator<ResultEntry> CREATOR = new Parcelable.Creator<ResultEntry>() {
        @Override
        public ResultEntry createFromParcel(Parcel parcel) {
            // Reads exactly the one string that writeToParcel writes, so the two must change
            // together.
            return new ResultEntry(parcel.readString());
        }

        @Override
        public ResultEntry[] newArray(int size) {
            return new ResultEntry[size];
        }
    };

    public final String value;

    public ResultEntry(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }
}
