// Small working replacement for androidx RecyclerView, written from its callers: a view group whose
// children carry their ViewHolder in ItemLayoutParams.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.recycler.ItemLayoutParams;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    // Hears each holder whose view is added.
    public Adapter h0;
    // Child attach listeners; null until one is registered.
    public ArrayList<Object> x0;
    // Holders whose accessibility change waits for the layout pass to end.
    public final ArrayList<ViewHolder> m1 = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public static ViewHolder H(View child) {
        return child == null ? null : ((ItemLayoutParams) child.getLayoutParams()).holder;
    }

    // True while the layout pass runs.
    public boolean K() {
        return isInLayout();
    }

    public String y() {
        return " " + super.toString() + ", adapter:" + h0 + ", context:" + getContext();
    }

    public static void a(RecyclerView recyclerView, View child, int index, ViewGroup.LayoutParams params) {
        recyclerView.attachViewToParent(child, index, params);
    }

    public static void b(RecyclerView recyclerView, int index) {
        recyclerView.detachViewFromParent(index);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ItemLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public interface Adapter {
        void onAdded(ViewHolder holder);
    }

    public static class ViewHolder {
        public final View itemView;
        public int flags;
        // -1 while no accessibility importance waits to be applied.
        public int pendingImportance = -1;
        public int savedImportance;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        // 256: detached for now; 128: ignored.
        public boolean isDetached() {
            return (flags & 256) != 0;
        }

        public boolean shouldIgnore() {
            return (flags & 128) != 0;
        }

        public void addFlags(int flags) {
            this.flags |= flags;
        }

        @Override
        public String toString() {
            return "ViewHolder{" + Integer.toHexString(hashCode()) + " flags:" + flags + "}";
        }
    }
}
