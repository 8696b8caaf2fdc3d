/*
 * Carries a status, two strings and four arrays across a Parcel. writeToParcel lays them out as
 * fields numbered 2 to 8 between a header opened by begin and closed by finish. CREATOR builds
 * instances back from a parcel.
 */
package app.dispatch2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends app.parcel.ParcelableBase {

    public static final Parcelable.Creator<ParcelableResult> CREATOR = new CreatorFactory(26);

    public StatusInfo status;
    public String message;
    public String detail;
    public ResultItem[] items;
    public ResultEntry[] entries;
    public String[] tags;
    public ExtraInfo[] extras;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // begin returns the position that finish needs to complete the header, so every field
        // write has to sit between those two calls, and each field keeps its own id.
        int headerPosition = app.shared.ParcelWriter.begin(parcel, 20293);
        app.shared.ParcelWriter.writeParcelable(parcel, 2, this.status, flags);
        app.shared.ParcelWriter.writeString(parcel, 3, this.message);
        app.shared.ParcelWriter.writeString(parcel, 4, this.detail);
        app.shared.ParcelWriter.writeTypedArray(parcel, 5, this.items, flags);
        app.shared.ParcelWriter.writeTypedArray(parcel, 6, this.entries, flags);
        app.shared.ParcelWriter.writeStringArray(parcel, 7, this.tags);
        app.shared.ParcelWriter.writeTypedArray(parcel, 8, this.extras, flags);
        app.shared.ParcelWriter.finish(parcel, headerPosition);
    }
}
