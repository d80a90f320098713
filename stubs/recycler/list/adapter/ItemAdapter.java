// Stand-in for the drag-sortable list adapter the app was built with (FlexibleAdapter 5.0 style;
// the served FlexibleAdapter 5.1 is androidx-based and does not fit the support RecyclerView):
// a RecyclerView adapter over AbstractListItems whose rows are reordered by dragging (long press
// or drag handle) through the support library's ItemTouchHelper.
package recycler.list.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import recycler.list.adapter.item.AbstractListItem;
import recycler.list.holder.ItemViewHolder;

public class ItemAdapter<T extends AbstractListItem> extends RecyclerView.Adapter<ItemViewHolder> {

    private final List<T> items;
    private final ItemTouchHelper touchHelper = new ItemTouchHelper(new DragCallback());
    private boolean longPressDragEnabled;
    private boolean handleDragEnabled;
    private boolean swipeEnabled;

    public ItemAdapter(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public void setHandleDragEnabled(boolean enabled) {
        handleDragEnabled = enabled;
    }

    public boolean isHandleDragEnabled() {
        return handleDragEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Called by a holder's drag handle. */
    public void startDrag(ItemViewHolder holder) {
        if (handleDragEnabled) touchHelper.startDrag(holder);
    }

    /** Moves the item at from to position to, the others shifting. */
    public void moveItem(int from, int to) {
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutRes();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (T item : items) {
            if (item.getLayoutRes() == viewType) {
                return item.createViewHolder(this, LayoutInflater.from(parent.getContext()), parent);
            }
        }
        throw new IllegalStateException("no item with layout " + viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Always binds with an empty payload list, since only the two-argument onBindViewHolder is
        // overridden; FlexibleAdapter passes on the payloads of partial updates.
        items.get(position).bindViewHolder(this, holder, position, Collections.emptyList());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            int drag = holder.isDraggable() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
            int swipe = swipeEnabled && holder.isSwipeable() ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
            return makeMovementFlags(drag, swipe);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return swipeEnabled;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            moveItem(from.getAdapterPosition(), to.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();
            items.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                ViewCompat.setElevation(holder.itemView, holder.getSelectedElevation());
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            ViewCompat.setElevation(viewHolder.itemView, 0);
        }
    }
}
