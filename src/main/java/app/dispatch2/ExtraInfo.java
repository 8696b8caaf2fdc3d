/*
 * Parcels a single string: writeToParcel writes it and CREATOR reads it back from the same
 * position, so the two methods must stay in step.
 */
package app.dispatch2;

import android.os.Parcel;
import android.os.Parcelable;

/** Extra information on a result. */
public final class ExtraInfo extends app.parcel.ParcelableBase {
    public static final Parcelable.Creator<ExtraInfo> CREATOR = new Parcelable.Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel parcel) {
            return new ExtraInfo(parcel.readString());
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel's typed-array reads
            // then fill.
            return new ExtraInfo[size];
        }
    };

    public final String value;

    public ExtraInfo(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }
}
