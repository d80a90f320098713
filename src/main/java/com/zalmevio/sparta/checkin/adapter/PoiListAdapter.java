/*
 * Feeds points of interest to a list view. Each row shows the poi's name, a check icon when the
 * row is the selected poi, and a divider under every row but the last. setData appends a
 * PoiListModel page, or replaces the list on refresh, and notifies the view. addPoi appends one
 * poi without notifying. getView also fills each poi's local coordinates from its location string
 * as the row is bound.
 */
package com.zalmevio.sparta.checkin.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.list.ListDataSource;
import com.zalmevio.sparta.databinding.ItemBaseBinding;
import com.zalmevio.sparta.schedule.model.LocationModel;
import com.zalmevio.sparta.schedule.model.PoiListModel;
import com.zalmevio.sparta.schedule.model.PoiModel;

import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends BaseLoadingAdapter implements ListDataSource<PoiListModel> {
    public Context context;
    /**
     * getView compares this by reference, so only the same PoiModel instance gets the icon, never
     * an equal copy.
     */
    public PoiModel selectedPoi;
    List<PoiModel> poiList;

    public PoiListAdapter(Context context) {
        this.context = context;
        poiList = new ArrayList<>();
    }

    public void clear() {
        poiList.clear();
        selectedPoi = null;
        notifyDataSetChanged();
    }

    @Override
    public void setData(PoiListModel data, boolean isRefresh) {
        // On refresh the old rows are dropped first; otherwise the page is appended, so successive
        // pages accumulate.
        if (isRefresh) {
            poiList.clear();
        }
        if (data != null && data.responseList != null) {
            poiList.addAll(data.responseList);
        }
        notifyDataSetChanged();
    }

    public void addPoi(PoiModel poi) {
        if (poiList == null) {
            poiList = new ArrayList<>();
        }
        // Nothing is notified here, so the new poi shows only after a later call such as
        // setSelectedPoi or setData notifies the view.
        poiList.add(poi);
    }

    public void setSelectedPoi(PoiModel poi) {
        selectedPoi = poi;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemBaseBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.location_trim_list_item, parent, false);
        } else {
            // A recycled row reuses the binding kept on its root view rather than inflating again.
            binding = DataBindingUtil.getBinding(convertView);
        }
        PoiModel poi = poiList.get(position);
        if (!TextUtils.isEmpty(poi.location)) {
            // location is "longitude,latitude"
            String locationStr[] = poi.location.split(",");
            // A new LocationModel is built on every bind. For example "116.4,39.9" gives longitude
            // 116.4 and latitude 39.9.
            poi.local = new LocationModel();
            poi.local.longitude = Double.parseDouble(locationStr[0]);
            poi.local.latitude = Double.parseDouble(locationStr[1]);
        }
        binding.label.setText(poi != null ? poi.name : "");
        if (selectedPoi != null && selectedPoi == poi) {
            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.icon.setVisibility(View.GONE);
        }
        // Only the last row hides its divider; with 3 pois, position 2 hides it.
        if (position == getCount() - 1)
            binding.divider.setVisibility(View.GONE);
        else
            binding.divider.setVisibility(View.VISIBLE);
        return binding.getRoot();
    }

}
