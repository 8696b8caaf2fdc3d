package app.fragment;

import android.content.Intent;

/** A fragment, known by who, and the last result delivered to it. */
public final class FragmentState {
    public final String who;
    public int requestCode;
    public int resultCode;
    public Intent data;

    public FragmentState(String who) {
        this.who = who;
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
