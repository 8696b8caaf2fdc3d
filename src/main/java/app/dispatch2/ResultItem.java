/*
 * Carries one string through a Parcel: writeToParcel writes it, and CREATOR reads it back into a
 * new ResultItem.
 */
package app.dispatch2;

import android.os.Parcel;
import android.os.Parcelable;

/** One item of a result. */
public final class ResultItem extends app.parcel.ParcelableBase {
    public static final Parcelable.Creator<ResultItem> CREATOR = new Parcelable.Creator<ResultItem>() {
        @Override
        public ResultItem createFromParcel(Parcel parcel) {
            // Mirrors writeToParcel, which writes a single string; a change to either side must be
            // made to both.
            return new ResultItem(parcel.readString());
        }

        @Override
        public ResultItem[] newArray(int size) {
            return new ResultItem[size];
        }
    };

    public final String value;

    public ResultItem(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }
}
