package app.shared;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes numbered entries: each is its id, its length in bytes and its value. A null value writes
 * no entry. begin writes the header of an entry and returns where its length goes; finish fills it.
 */
public final class ParcelWriter {
    public static int begin(Parcel parcel, int id) {
        parcel.writeInt(id);
        int position = parcel.dataPosition();
        parcel.writeInt(0);
        return position;
    }

    public static void finish(Parcel parcel, int position) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(position);
        parcel.writeInt(end - position - 4);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int position = begin(parcel, id);
            parcel.writeString(value);
            finish(parcel, position);
        }
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        if (values != null) {
            int position = begin(parcel, id);
            parcel.writeStringArray(values);
            finish(parcel, position);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int position = begin(parcel, id);
            value.writeToParcel(parcel, flags);
            finish(parcel, position);
        }
    }

    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] values, int flags) {
        if (values != null) {
            int position = begin(parcel, id);
            parcel.writeTypedArray(values, flags);
            finish(parcel, position);
        }
    }
}
