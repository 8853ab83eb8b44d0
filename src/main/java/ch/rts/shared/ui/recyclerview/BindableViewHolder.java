package ch.rts.shared.ui.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that binds one item of type T. The item type has no nullness here, so holders
 * may take it as nullable or not.
 */
public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {

    public BindableViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    /**
     * Called when the holder is recycled: release what bind took.
     */
    public void recycle() {
    }
}
