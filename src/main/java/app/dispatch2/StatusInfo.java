/*
 * Carries an int status code across a Parcel: writeToParcel writes the code, and CREATOR reads it
 * back into a new StatusInfo.
 */
package app.dispatch2;

import android.os.Parcel;
import android.os.Parcelable;

/** The status of a result, as its code. */
public final class StatusInfo extends app.parcel.ParcelableBase {
    public static final Parcelable.Creator<StatusInfo> CREATOR = new Parcelable.Creator<StatusInfo>() {
        @Override
        public StatusInfo createFromParcel(Parcel parcel) {
            // Must read the single int that writeToParcel writes, in the same order, or the parcel
            // is misread.
            return new StatusInfo(parcel.readInt());
        }

        @Override
        public StatusInfo[] newArray(int size) {
            return new StatusInfo[size];
        }
    };

    public final int code;

    public StatusInfo(int code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
    }
}
