// Stand-in for the drag-sortable list's item base (see recycler.list.adapter.ItemAdapter): an item
// names its row layout, makes its view holder and binds it.
package recycler.list.adapter.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import recycler.list.adapter.ItemAdapter;
import recycler.list.holder.ItemViewHolder;

public abstract class AbstractListItem<VH extends ItemViewHolder> {

    private boolean enabled = true;

    public abstract int getLayoutRes();

    public abstract VH createViewHolder(ItemAdapter adapter, LayoutInflater inflater, ViewGroup parent);

    public abstract void bindViewHolder(ItemAdapter adapter, VH holder, int position, List payloads);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
