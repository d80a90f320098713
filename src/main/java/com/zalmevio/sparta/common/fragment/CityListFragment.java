/*
 * Shows the domestic or overseas city list as a pinned-header ListView with a letter index bar.
 * The data comes from one POST to "/event/city/list" that returns both lists at once. The response
 * is parsed into a CityTypeModel, the locally stored recent picks are patched into both halves,
 * and the adapter flattens the selected half into rows: header strings, embedded city-grid blocks
 * and single cities. Switching tabs only re-flattens data already loaded. Taps on list rows and on
 * grid cells go to the hosting CitySelectActivity, which either returns one city or adds it to the
 * multi selection, so this fragment must be hosted by that activity.
 */
package com.zalmevio.sparta.common.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.net.service.RequestListener;
import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.util.ParamUtils;

import com.alibaba.fastjson.JSON;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.base.ui.BaseFragment;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.common.activity.CitySelectActivity;
import com.zalmevio.sparta.common.model.CityListModel;
import com.zalmevio.sparta.common.model.CityModel;
import com.zalmevio.sparta.common.model.CityTypeModel;
import com.zalmevio.sparta.databinding.BaseCityNameBinding;
import com.zalmevio.sparta.databinding.CityIndexBinding;
import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 国内外选择城市页面
 */

public class CityListFragment extends BaseFragment implements RequestListener<RetryableRequest, ParsedResponse>, View.OnClickListener {

    /**
     * The request in flight. Callbacks compare against it by reference to drop responses from
     * older calls or from after the view is destroyed. It is set to null when a request finishes
     * or the view goes away.
     */
    private ApiRequest request;
    /**
     * One instance is shared by the ListView and every embedded GridView, so a tap is handled the
     * same way wherever it lands.
     */
    private CityItemClickListener itemClickListener;
    private CityListAdapter adapter;
    // 城市列表总数据，包含了国内外的
    private CityTypeModel cityTypes;
    // 当前选择国内（0）还是国外（1）
    public int tabIndex;
    /**
     * Set in onActivityCreated. The cast requires the host to be a CitySelectActivity.
     */
    private CitySelectActivity activity;
    CityIndexBinding binding;


    private void requestCityList() {
        // Each call replaces request, so any response to an earlier call no longer matches and is
        // ignored.
        request = new ApiRequest("/event/city/list", "POST", 3);

        HashMap<String, Object> params = new HashMap<>();
        params.put("startLevel", 2);
        params.put("endLevel", 2);

        request.setParams(params);

        getApiService().execute(request, this);
    }

    /**
     * 读取本地缓存的最近选择城市，作为国内外的最常用城市列表
     */
    public void restoreRecentCities() {
        // The same parsed list is assigned to both halves, so recent picks show on either tab and
        // replace any recent list the server sent. Nothing happens until city data has loaded.
        String localRecentCityList = ParamUtils.getString(activity, "recent_data", null);
        if (!TextUtils.isEmpty(localRecentCityList) && cityTypes != null) {
            List<CityModel> list = JSON.parseArray(localRecentCityList, CityModel.class);
            cityTypes.abroad.recentList = list;
            cityTypes.home.recentList = list;
        }
    }

    public void refreshList() {
        // Calls arriving before the first successful load, for example tab taps, have nothing to
        // show yet.
        if (cityTypes == null) {
            return;
        }

        if (tabIndex == 0) {
            adapter.setData(cityTypes.home);
        } else {
            adapter.setData(cityTypes.abroad);
        }
    }

    @Override
    public void onStart(RetryableRequest request) {

    }

    @Override
    public void onProgress(RetryableRequest request, int progress, int total) {

    }

    @Override
    public void onFailure(RetryableRequest request, ParsedResponse response) {
        // If nothing is on screen yet, the full-screen error view appears and its retry reloads.
        // Otherwise a toast is shown and the current list stays visible.
        if (request == this.request) {
            if (adapter == null || adapter.getCount() == 0) {
                activity.getLoadingView().showError(response.getStatusCode(), null);
            } else {
                showCenterToast(getResources().getString(R.string.network_disable));
            }
            this.request = null;
        }
    }

    @Override
    public void onSuccess(RetryableRequest request, ParsedResponse response) {
        // The reference check drops responses to replaced requests and responses that arrive after
        // onDestroyView.
        if (request != this.request)
            return;
        activity.getLoadingView().dismiss();

        ResultModel result = response.getResult();
        if (result.code == 0) {
            // A null parse result falls through to the empty view below.
            cityTypes = JsonUtils.parseObject(result.data, CityTypeModel.class);
            if (cityTypes != null) {
                restoreRecentCities();
                refreshList();
                // The index bar is attached and shown only once there are sections to index.
                binding.indexBar.setSectionIndexer(adapter);
                binding.indexBar.setVisibility(View.VISIBLE);
                // 缓存结果不结束当前请求
                if (response.isCache()) {
                    return;
                }
            } else {
                activity.getLoadingView().showEmpty(R.drawable.list_empty, getString(R.string.no_data), "");
            }

        } else {
            // A non-zero code keeps whatever list is already shown and only reports the server
            // message.
            showCenterToast(result.message);
        }

        this.request = null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here instead of in onCreateView because it needs the host activity, and
        // by this point onCreateView has already created the adapter and binding that onSuccess
        // uses.
        activity = (CitySelectActivity) getActivity();

        activity.getLoadingView().setLoadingViewClickListener(new LoadingView.OnLoadingClickListener() {
            @Override
            public void OnLoadingEmptyClick(View view) {

            }

            @Override
            public void OnLoadingFailedClick(View view) {
                // Retry from the error view repeats the same request with a fresh ApiRequest.
                activity.getLoadingView().showLoading();
                requestCityList();
            }
        });
        activity.getLoadingView().showLoading();
        requestCityList();
    }

    @Override
    public void onClick(View view) {
        // Click events from the two segment views, wired through binding.setClickListener.
        switch (view.getId()) {
            case R.id.ll_left_segment:
                selectHomeTab();
                break;
            case R.id.ll_right_segment:
                selectAbroadTab();
                break;
        }
    }

    /**
     * Swaps the selected and unselected colours on the two segments, then rebuilds rows from the
     * home data.
     */
    public void selectHomeTab() {
        if (tabIndex == 0) {
            return;
        }
        tabIndex = 0;
        binding.leftSegmentText.setTextColor(getResources().getColor(R.color.tab_select_text_color));
        binding.leftSegmentIndicator.setBackgroundColor(getResources().getColor(R.color.tab_select_text_color));
        binding.rightSegmentText.setTextColor(getResources().getColor(R.color.black_2));
        binding.rightSegmentIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        refreshList();
    }

    /**
     * Mirror of selectHomeTab for the overseas half.
     */
    public void selectAbroadTab() {
        if (tabIndex == 1) {
            return;
        }
        tabIndex = 1;
        binding.rightSegmentText.setTextColor(getResources().getColor(R.color.tab_select_text_color));
        binding.rightSegmentIndicator.setBackgroundColor(getResources().getColor(R.color.tab_select_text_color));
        binding.leftSegmentText.setTextColor(getResources().getColor(R.color.black_2));
        binding.leftSegmentIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_city_list, container, false);
        binding.setClickListener(this);

        binding.cityListView.setShadowVisible(false);

        itemClickListener = new CityItemClickListener();
        binding.cityListView.setOnItemClickListener(itemClickListener);
        // Hidden until the first successful load gives it a section indexer.
        binding.indexBar.setVisibility(View.GONE);
        binding.indexBar.setListView(binding.cityListView);

        adapter = new CityListAdapter();
        binding.cityListView.setAdapter(adapter);

        return binding.getRoot();
    }

    /**
     * Nulling request makes late callbacks fail the reference check instead of touching a
     * destroyed binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        request = null;
    }

    /**
     * 城市子项点击事件
     */
    private class CityItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            // view是内嵌了城市块的grid或listview的item
            // 只有城市条目才有跳转
            if (parent.getAdapter().getItem(position) instanceof CityModel) {
                CityModel city = ((CityModel) parent.getAdapter().getItem(position));

                // In single mode the pick is saved as recent before returnCityResult closes the
                // activity. In multi mode the activity applies its cap and duplicate checks.
                switch (activity.selectType) {
                    case 1:
                        activity.hideKeyboard(view);
                        activity.saveRecentCity(city);
                        activity.returnCityResult(city);
                        break;
                    case 2:
                        activity.addSelectedCity(city);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // Adapter Classes
    ///////////////////////////////////////////////////////////////////////////////////////

    /**
     * 城市列表的Adapter
     * listview的itemView有三种：
     *      1. 首字母条目（吸顶效果）
     *      2. 城市条目
     *      3. 最常用和大家选
     */
    private class CityListAdapter extends BaseLoadingAdapter implements SectionIndexer, PinnedSectionListView.PinnedSectionListAdapter {

        // 条目数据：首字母或分组标题（String）、城市块（ArrayList）、城市（CityModel）
        private ArrayList<Object> items = new ArrayList<>();
        // 首字母索引，供索引栏定位使用
        private ArrayList<String> sectionNames = new ArrayList<>();
        // 国内或国外的列表数据
        private CityListModel listModel;


        // 吸顶效果的条目
        @Override
        public boolean isItemViewTypePinned(int position) {
            // True only for an argument of 0, which is the value getItemViewType returns for
            // header rows.
            return position == 0;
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
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Three row kinds: 0 is a header string, 1 is a single city, and 2 is a block of
            // cities shown in a grid.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Block rows are the recent and popular lists that buildItems adds as-is. Any item
            // that is neither a String nor an ArrayList is treated as a city.
            Object item = getItem(position);
            // 首字母条目title类型值为0
            if (item instanceof String) {
                return 0;
            }
            // 最常用和大家选条目类型值为2，后面条目内嵌了gridVeiw（最常用和大家选）
            else if (item instanceof ArrayList) {
                return 2;
            }

            return 1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Linear scan. A city maps to the section equal to its initialShortName, and a header
            // maps to its own entry. Anything unmatched, such as the top blocks, falls back to 0,
            // the "#" entry. Example: with sectionNames ["#","A","B"], a city whose initial is "B"
            // gives 2.
            for (int i = 0; i < sectionNames.size(); i++) {
                if (getItem(position) instanceof CityModel) {
                    CityModel city = (CityModel) getItem(position);
                    if (sectionNames.get(i).equals(city.initialShortName)) {
                        return i;
                    }
                } else if (sectionNames.get(i).equals(getItem(position))) {
                    // A letter header row is its own section.
                    return i;
                }
            }
            return 0;
        }

        @Override
        public Object[] getSections() {
            // The index bar shows these names in order, with "#" first.
            String[] sections = new String[sectionNames.size()];
            return sectionNames.toArray(sections);
        }

        // 根据传入字母返回定位到列表的第一个位置
        @Override
        public int getPositionForSection(int sectionIndex) {
            // Index 0 ("#") and any out-of-range index return position 0, the top of the list
            // where the recent and popular blocks sit. Otherwise the first header row with that
            // letter is found. Example: with sectionNames ["#","A","B"], index 2 gives the
            // position of the "B" header.
            if (sectionIndex > 0 && sectionIndex < sectionNames.size()) {
                for (int i = 0; i < getCount(); i++) {
                    if (getItemViewType(i) == 0 && (sectionNames.get(sectionIndex).equals(getItem(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }

        /**
         * 从数据转换成条目类型数据
         * 最常用和大家选部分都归属祝条目类型数据，且位置在前面部分
         * 之后是ABCDEF...和城市条目
         */
        public void buildItems() {
            // Rows are rebuilt from scratch each time: an optional titled recent block, an
            // optional titled popular block, then a letter header whenever initialShortName
            // differs from the previous city's. Cities with the same initial must be adjacent in
            // allList to share one header. Example: A1, A2, B1 gives rows "A", A1, A2, "B", B1 and
            // sections "#", "A", "B".
            if (listModel == null) {
                return;
            }

            items.clear();
            sectionNames.clear();

            // 最常用（recency）
            List<CityModel> recencyList = listModel.recentList;
            if (recencyList != null && recencyList.size() > 0) {
                items.add(getString(R.string.city_common));
                items.add(listModel.recentList);
            }

            // 大家都选（popularity）
            List<CityModel> popularityList = listModel.hotList;
            if (popularityList != null && popularityList.size() > 0) {
                items.add(getString(R.string.city_popular));
                items.add(listModel.hotList);
            }

            // 城市信息，先建立子项索引
            sectionNames.add("#");

            String currentSection = null;
            if (listModel.allList != null) {
                for (int i = 0; i < listModel.allList.size(); i++) {
                    CityModel city = listModel.allList.get(i);
                    if (currentSection == null || !currentSection.equals(city.initialShortName)) {
                        items.add(city.initialShortName);
                        sectionNames.add(city.initialShortName);
                        currentSection = city.initialShortName;
                    }
                    items.add(city);
                }
            }
        }

        public void setData(CityListModel data) {
            listModel = data;
            buildItems();

            // Called after rebuilding so the ListView and the index bar re-read the counts and
            // positions.
            notifyDataSetChanged();
        }

        // 根据不同type来选择布局文件
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Header and block rows are inflated fresh on every call. Only city rows reuse
            // convertView, which the ListView recycles per view type.
            switch (getItemViewType(position)) {
                // 首字母索引标题
                case 0: {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.section_city_list, parent, false);
                    TextView sectionName = (TextView) view.findViewById(R.id.tv_section_name);
                    sectionName.setText((String) getItem(position));
                    return view;
                }
                // 最常用和大家选子项，内嵌了一个gridView
                case 2: {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_city_block, parent, false);
                    GridView blockGrid = (GridView) view.findViewById(R.id.block_grid);
                    // Grid taps reach the shared listener, which reads the grid adapter's
                    // CityModel items.
                    blockGrid.setOnItemClickListener(itemClickListener);
                    CityBlockAdapter cityBlockAdapter = new CityBlockAdapter((ArrayList<CityModel>) getItem(position));
                    blockGrid.setAdapter(cityBlockAdapter);
                    return view;
                }
                // 城市子项
                case 1: {
                    BaseCityNameBinding cityNameBinding;
                    if (convertView == null) {
                        cityNameBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_city_list, parent, false);
                    } else {
                        // For type 1 the recycled view comes from item_city_list, so its binding
                        // is the BaseCityNameBinding inflated in the branch above.
                        cityNameBinding = DataBindingUtil.getBinding(convertView);
                    }
                    CityModel city = (CityModel) getItem(position);
                    cityNameBinding.cityName.setText(city.getLocalName(getActivity()));
                    return cityNameBinding.getRoot();
                }
                default:
                    return null;
            }
        }
    }

    /**
     * 最常用或大家都选城市的adapter
     */
    private class CityBlockAdapter extends BaseLoadingAdapter {

        private ArrayList<CityModel> cities;

        /**
         * Keeps the given list as-is, so it shows the same recent or popular list object that the
         * row holds.
         */
        public CityBlockAdapter(ArrayList<CityModel> data) {
            cities = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid renders no cells.
            return cities == null ? 0 : cities.size();
        }

        @Override
        public CityModel getItem(int position) {
            return cities == null ? null : cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city_block, parent, false);
            TextView cityName = (TextView) view.findViewById(R.id.tv_city_name);
            cityName.setText(getItem(position).getLocalName(getActivity()));
            return view;
        }
    }
}
