package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Layout params of a RecyclerView child, carrying the child's ViewHolder. */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public RecyclerView.ViewHolder holder;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
