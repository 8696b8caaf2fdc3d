package app.fragment;

import android.content.Intent;

/** A fragment and the last result delivered to it. */
public final class FragmentState {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public void onResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
