package app.tasks;

import android.graphics.Typeface;

import app.core.BloomFilter;
import app.fonts.FontRequestHolder;

import remote.TypefaceReceiver;

// A posted step of a typeface request (kind 24): a typeface it receives, or when run the one
// its holder keeps, is applied through the request.
public final class CallbackTask implements Runnable, TypefaceReceiver {
    public final int kind;
    public final Object target;

    public CallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        BloomFilter request = (BloomFilter) target;
        onTypefaceRetrieved(((FontRequestHolder) request.payload).typeface);
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        ((BloomFilter) target).applyTypeface(typeface);
    }
}
