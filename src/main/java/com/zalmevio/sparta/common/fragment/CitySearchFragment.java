/*
 * Runs a keyword city search against the server and lists the results, handing a tapped city to
 * the hosting CitySelectActivity. search stores the keyword and sends a POST. onSuccess and
 * onFailure ignore any reply that is not for the latest request, and feed the adapter either a
 * list of CityModel or a single String marker. The adapter turns each item into one of three row
 * kinds: a highlighted city name, an empty-result message or a network message. keyword is shared
 * with the adapter and is set before any request is sent, so it is non-null when city rows are
 * drawn.
 */
package com.zalmevio.sparta.common.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.base.ui.BaseFragment;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.common.activity.CitySelectActivity;
import com.zalmevio.sparta.common.model.CityModel;
import com.zalmevio.sparta.databinding.BaseCityNameBinding;
import com.zalmevio.sparta.databinding.CityListBinding;
import com.zalmevio.sparta.util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CitySearchFragment extends BaseFragment implements RequestListener<RetryableRequest, ParsedResponse> {

    private SearchResultAdapter adapter;
    private CityListBinding binding;
    /**
     * Set in onActivityCreated; the item click handler reads selectType from it and calls back
     * into it.
     */
    private CitySelectActivity activity;

    /**
     * Each call replaces request, so onSuccess and onFailure can drop replies to older searches
     * by comparing against it.
     */
    private void sendSearchRequest(String keyword) {
        request = new ApiRequest("/event/city/search", "POST");
        HashMap<String, Object> map = new HashMap<>();
        // The level range and the keyword go into the POST body as a map; the parameters are the
        // same on every call apart from the keyword.
        map.put("startLevel", 2);
        map.put("endLevel", 3);
        map.put("keyword", keyword);
        request.setParams(map);
        getApiService().execute(request, this);
    }

    public void search(String keyword) {
        // Stored before sending because getView reads this field to highlight matches. If rows are
        // redrawn after a newer search starts, they use the newer keyword.
        this.keyword = keyword;
        sendSearchRequest(keyword);
    }

    /**
     * Latest request sent. Replies are matched against it by reference, not by content.
     */
    ApiRequest request;
    String keyword;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity = ((CitySelectActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_city_search, container, false);
        adapter = new SearchResultAdapter();
        binding.cityListView.setAdapter(adapter);
        binding.cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list can also hold String marker rows for empty or failed results, and
                // tapping those does nothing.
                if (adapterView.getAdapter().getItem(i) instanceof CityModel) {
                    CityModel cityModel = (CityModel) adapterView.getAdapter().getItem(i);
                    // With selectType 1, the keyboard is hidden and the city is returned as the
                    // result. With 2, the city is added to the selection and the search stays
                    // open. Any other value ignores the tap.
                    switch (activity.selectType) {
                        case 1:
                            activity.hideKeyboard(view);
                            activity.returnCityResult(cityModel);
                            break;
                        case 2:
                            activity.addSelectedCity(cityModel);
                            break;
                    }
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart(RetryableRequest request) {

    }

    @Override
    public void onProgress(RetryableRequest request, int byteSent, int totalSize) {

    }

    @Override
    public void onFailure(RetryableRequest request, ParsedResponse error) {
        // The "request_failed" sentinel maps to view type 2, the network message. As in
        // onSuccess, only the latest request is shown.
        if (request == this.request) {
            adapter.setItems("request_failed");
        }
    }


    @Override
    public void onSuccess(RetryableRequest request, ParsedResponse response) {
        ResultModel result = response.getResult();
        // Stale replies, or replies with null data, leave the list showing whatever it held
        // before.
        if (result.data != null && request == this.request) {
            List<CityModel> items = JsonUtils.parseList(result.data, CityModel.class);
            if (items != null && items.size() > 0) {
                adapter.setItems(items);
            } else {
                // An empty String is neither a CityModel nor "request_failed", so getItemViewType
                // gives it type 1 and the "no results" row is shown.
                adapter.setItems("");
            }
        }
    }

    /**
     * Holds a mixed list: CityModel rows or a single String marker. Row kind is decided per item
     * by getItemViewType.
     */
    private class SearchResultAdapter extends BaseLoadingAdapter {
        private List<Object> items = new ArrayList<>();

        /**
         * Always clears the previous content first. A List has all its elements copied in; any
         * other object becomes a one-row list. For example, setItems("") gives getCount() == 1 and
         * row type 1.
         */
        public void setItems(Object items) {
            this.items.clear();
            if (items instanceof List) {
                this.items.addAll((List) items);
            } else {
                this.items.add(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable across setItems calls.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover the three values 0, 1 and 2 that getItemViewType returns, or ListView
            // view recycling breaks.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, a CityModel gives 0, "request_failed" gives 2, and "" or any other
            // object gives 1.
            if (items.get(position) instanceof CityModel) {
                return 0;
            } else if (items.get(position) instanceof String && items.get(position).equals("request_failed")) {
                return 2;
            }
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            switch (getItemViewType(position)) {
                case 0:
                    // ListView only passes back a convertView of the same view type, so a recycled
                    // view here was inflated from item_city_list and can be rebound. Types 1 and 2
                    // always inflate a fresh view.
                    BaseCityNameBinding b = (convertView == null) ?
                        DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_city_list, parent, false) : DataBindingUtil.bind(convertView);
                    CityModel item = (CityModel) getItem(position);

                    // The whole label is lowercased and every occurrence of the lowercased keyword
                    // is replaced by colored font markup, then parsed as HTML. For example, name
                    // "北京", englishName "Beijing" and keyword "Bei" become "北京(" + markup for
                    // "bei" + "jing)". The shown text is therefore lowercase.
                    String highlightWord = ValidationUtils.wrapInColorFont(keyword.toLowerCase(), "#ff7371");
                    String highlightedText = item.name + "(" + item.englishName + ")";
                    highlightedText = highlightedText.toLowerCase();
                    highlightedText = highlightedText.replace(keyword.toLowerCase(), highlightWord);

                    b.cityName.setText(Html.fromHtml(highlightedText));

                    view = b.getRoot();
                    break;
                case 1:
                    view = LayoutInflater.from(getActivity())
                            .inflate(R.layout.view_search_empty, parent, false);
                    ((TextView) view.findViewById(R.id.tv_search_empty)).setText(getString(R.string.search_result_empty));
                    break;
                case 2:
                    view = LayoutInflater.from(getActivity())
                            .inflate(R.layout.view_search_empty, parent, false);
                    ((TextView) view.findViewById(R.id.tv_search_empty)).setText(getString(R.string.network_disable));
                    break;
            }
            return view;
        }

    }

}
