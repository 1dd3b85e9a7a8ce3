/*
 * Base for RecyclerView adapters that holds the context, the backing item list and a click
 * listener for subclasses, which supply view holder creation and binding. The list is kept by
 * reference, and a null list counts as zero items.
 */
package pager;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.imp.ItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<T> items;
    private ItemClickListener callback;

    public BaseRecyclerAdapter(Context context, List<T> data, ItemClickListener c) {
        super();
        this.context = context;
        this.items = data;
        this.callback = c;
    }

    protected Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    protected ItemClickListener getCallback() {
        return callback;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
