// Stand-in for the drag-sortable list's view holder (see recycler.list.adapter.ItemAdapter): says
// whether its row may be dragged or swiped, and can name a handle view that starts a drag on touch.
package recycler.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import recycler.list.adapter.ItemAdapter;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    protected final ItemAdapter adapter;

    public ItemViewHolder(View view, ItemAdapter adapter) {
        super(view);
        this.adapter = adapter;
    }

    protected void setDragHandleView(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    adapter.startDrag(ItemViewHolder.this);
                }
                return false;
            }
        });
    }

    public boolean isDraggable() {
        return false;
    }

    public boolean isSwipeable() {
        return false;
    }

    // selectInActionMode and activateOnSwipe: hooks the rows override; this stand-in has no action
    // mode and does not activate swiped rows.
    protected boolean selectInActionMode() {
        return false;
    }

    protected boolean activateOnSwipe() {
        return false;
    }

    public float getSelectedElevation() {
        return 0;
    }
}
