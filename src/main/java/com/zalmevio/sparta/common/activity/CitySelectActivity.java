/*
 * Runs the city picker screen. It reads a map of extras from the launching intent and builds a
 * title bar whose buttons depend on single (1) or multiple (2) selection mode. As the search text
 * changes, it adds or removes a search fragment in the container, and the Handler holds each
 * search until 500 ms pass with no further edit. The city list fragment calls back into the public
 * methods: in single mode saveRecentCity then returnCityResult finish with one city, and in multi
 * mode addSelectedCity grows a row of tags that the confirm button returns as a list. Recent picks
 * are stored as JSON under the "recent_data" preference key, which the list fragment reads back.
 */
package com.zalmevio.sparta.common.activity;

import android.support.v4.app.FragmentTransaction;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.ParamUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.common.fragment.CitySearchFragment;
import com.zalmevio.sparta.common.model.CityModel;
import com.zalmevio.sparta.databinding.SearchCityBinding;
import com.zalmevio.sparta.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectActivity extends BaseActivity {

    /**
     * Defaults to single selection. onCreate overrides it from the "type" extra before the title
     * bar and the selected-city area are set up, so code running earlier sees the default.
     */
    public int selectType = 1; // 1 单选、2 多选
    SearchCityBinding binding;
    /**
     * Never null after onCreate, because a missing intent payload becomes an empty map, so the
     * containsKey lookups need no null check.
     */
    Map<String, Object> extras;
    /**
     * Non-null exactly while the search fragment is added. showSearchFragment and
     * hideSearchFragment use it as the flag that keeps at most one instance in the container.
     */
    CitySearchFragment searchFragment;
    /**
     * Captured on each edit and read when the delayed message fires, so the search uses the text
     * as of the last edit.
     */
    CharSequence query;

    /**
     * Cities picked in multi mode, in the order they were picked. Each entry has a matching tag
     * view in the flow layout, and the code adds or removes the entry and its tag together.
     */
    private List<CityModel> selectedCities = new ArrayList<>();

    /**
     * Must run after extras and selectType are set, because the title comes from the "title" extra
     * and the confirm button exists only in multi mode.
     */
    private void setTitleBar() {
        String defaultTitle = getString(R.string.city_select);
        String title = extras.containsKey("title") ? (String) extras.get("title") : defaultTitle;
        this.getTitleBar().setTitle(title);

        View titleLeftView = LayoutInflater.from(this).inflate(R.layout.titlebar_left_text, null);
        TextView titleLeftTextView = (TextView) titleLeftView.findViewById(R.id.tv_title_left);
        titleLeftTextView.setText(getString(R.string.cancel));
        this.getTitleBar().setLeftView(titleLeftView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(binding.etSearchInput);
                CitySelectActivity.this.finish(TRANSITION_DISMISS);
            }
        });

        if (selectType == 2) {
            View titleRightView = LayoutInflater.from(this).inflate(R.layout.title_right_submit, null);
            TextView titleRightTextView = (TextView) titleRightView.findViewById(R.id.submit);
            titleRightTextView.setText(getString(R.string.confirm));
            this.getTitleBar().addRightView("right", titleRightView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty selection blocks confirmation with a toast instead of returning an
                    // empty list.
                    if (selectedCities.isEmpty()) {
                        showCenterToast(getString(R.string.city_no_select_toast));
                        return;
                    }

                    hideKeyboard(binding.etSearchInput);

                    // The page reads results from the "data" extra, as the single choice sends it.
                    Map<String, Object> resultData = new HashMap<>();
                    resultData.put("type", selectType);
                    // 多选模式，返回已选城市列表
                    resultData.put("selected_city", selectedCities);
                    setResult(Activity.RESULT_OK, resultData);
                    finish(TRANSITION_DISMISS);
                }
            });
        }
    }

    /**
     * 选择列表页面和搜索列表页面是同一activity内的切换
     * 使用两个fragment来模拟一个activity
     */
    public void showSearchFragment() {
        // Adding only when none exists keeps repeated keystrokes from stacking fragments in the
        // container.
        if (searchFragment == null) {
            searchFragment = new CitySearchFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, searchFragment);
            transaction.commit();
        }
    }

    public void hideSearchFragment() {
        if (searchFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(searchFragment);
            transaction.commit();
            // Cleared so that the next non-empty query creates and adds a fresh fragment.
            searchFragment = null;
        }
    }

    public void addSelectedCity(CityModel city) {
        // Hard cap of 10 cities. The 11th pick gets a toast and is not added.
        if (selectedCities.size() >= 10) {
            // toast 最多选10个城市
            showCenterToast(getString(R.string.city_max_select_toast));
            return;
        }
        // toast 与最后一个已选城市相同
        if (selectedCities.size() > 0 && selectedCities.get(selectedCities.size()-1).id.equals(city.id)) {
            showCenterToast(getString(R.string.city_same_select_toast));
            return;
        }

        selectedCities.add(city);

        // 添加城市Tag
        binding.flowSelectedCity.addView(createCityTag(city));
        binding.tvMultiCityHint.setVisibility(View.GONE);
    }

    /**
     * 保存当前选中的城市到最常用里面
     */
    public void saveRecentCity(CityModel city) {
        // A missing or empty stored value starts a new list. Otherwise the stored JSON array is
        // parsed back into CityModel objects.
        String localRecentCityList = ParamUtils.getString(this, "recent_data", null);
        List<CityModel> list;
        if (TextUtils.isEmpty(localRecentCityList)) {
            list = new ArrayList<>();
        } else {
            list = JSON.parseArray(localRecentCityList, CityModel.class);
        }

        if (!list.isEmpty()) {
            // The city moves to the front and the list is trimmed to 6. With a stored
            // [A,B,C,D,E,F], picking D removes it and reinserts it at the front, giving 6 entries
            // and no trim. Picking a new G gives 7 entries, so F at index 6 is dropped.
            int existsIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(city.id)) {
                    existsIndex = i;
                    break;
                }
            }
            // 如果原先存在则先移除
            if (existsIndex >= 0) {
                list.remove(existsIndex);
            }
            // 当前添加的排在最前面
            list.add(0, city);
            // 最多保存6个最近选择城市信息
            if (list.size() > 6) {
                list.remove(6);
            }
        } else {
            // The first ever pick simply becomes the only entry.
            list.add(city);
        }

        ParamUtils.putString(this, "recent_data", JSON.toJSONString(list));
    }


    /**
     * 已选城市View
     */
    public View createCityTag(final CityModel city) {
        // Builds one removable tag for the multi-select row. The delete icon needs explicit bounds
        // because setCompoundDrawables, unlike the intrinsic-bounds variant, draws with whatever
        // bounds the drawable already has.
        TextView textView = new TextView(this);
        Drawable drawable = getResources().getDrawable(R.drawable.delete);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setText(city.getLocalName(this));
        textView.setBackgroundResource(R.drawable.round_min_frame);
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextSize(13);
        textView.setCompoundDrawablePadding(20);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(getResources().getColor(R.color.text_lan));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // List.remove(Object) drops the first entry equal to the captured city. The hint
                // text returns once the last tag is gone.
                selectedCities.remove(city);
                binding.flowSelectedCity.removeView(view);
                if (selectedCities.isEmpty()) {
                    binding.tvMultiCityHint.setVisibility(View.VISIBLE);
                }
            }
        });

        return textView;
    }

    /**
     * 返回选择城市信息
     */
    public void returnCityResult(CityModel city) {
        // Single-mode result: the id, the domestic flag and the localized name, after which the
        // activity closes.
        Map<String, Object> resultData = new HashMap<>();
        resultData.put("cityId", city.id);
        resultData.put("domestic", city.domestic);
        resultData.put("cityName", city.getLocalName(this));

        setResult(Activity.RESULT_OK, resultData);
        finish(TRANSITION_DISMISS);
    }

    @Override
    public LoadingView getLoadingView() {
        // Exposed so the list fragment can show loading, error and empty states in this activity's
        // layout.
        return binding.loadingView;
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without setting a result here, the same as the cancel button.
        hideKeyboard(binding.etSearchInput);
        finish(TRANSITION_DISMISS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, because getLoadingView, the title bar listeners and the text watcher
        // all go through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city_select);

        extras = (Map<String, Object>) getIntentData(new TypeToken<Map<String, Object>>() {}.getType());

        if (extras == null) {
            extras = new HashMap<>();
        }

        if (extras.containsKey("type")) {
            // JSON numbers arrive as Double.
            selectType = ((Number) extras.get("type")).intValue();
        }
        // 初始已选的城市
        if (extras.containsKey("selected_city")) {
            // Initial selections arrive as maps carrying "cityId" and "cityName". Only those two
            // fields are copied, so other CityModel fields keep their defaults.
            List<Map> tempList = (List<Map>) extras.get("selected_city");
            for (Map map : tempList) {
                CityModel city = new CityModel();
                city.id = (String) map.get("cityId");
                city.name = (String) map.get("cityName");
                selectedCities.add(city);
            }
        }

        setTitleBar();

        binding.etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                query = binding.etSearchInput.getText();
                // Each edit cancels the pending search, so a burst of typing within 500 ms
                // produces a single search.
                searchHandler.removeMessages(1);

                // 没有输入搜索内容
                if (TextUtils.isEmpty(query.toString().trim())) {
                    // Whitespace-only text counts as empty and removes the search fragment, which
                    // returns the list view underneath.
                    hideSearchFragment();
                    return;
                }

                showSearchFragment();

                // 使用handle处理延时500ms搜索，防止频繁调用接口
                searchHandler.sendEmptyMessageDelayed(1, 500);

            }
        });

        // 初始化已选城市
        if (selectedCities.size() > 0) {
            // Tags for the preselected cities are created here, after setTitleBar, so that tapping
            // them removes entries from the same list.
            for (CityModel city : selectedCities) {
                binding.flowSelectedCity.addView(createCityTag(city));
            }
            binding.tvMultiCityHint.setVisibility(View.GONE);
        } else {
            binding.tvMultiCityHint.setVisibility(View.VISIBLE);
        }

        // 已选择城市区域的展示
        if (selectType == 1) {
            // The selected-city row is shown only in multi mode.
            binding.llSelectedCity.setVisibility(View.GONE);
        } else {
            binding.llSelectedCity.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Created without a Looper argument, so it uses the looper of the thread that constructs the
     * activity, which is the main thread. Its messages therefore run on the UI thread.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If no search fragment is attached when the message arrives, the search is
                    // skipped.
                    if (searchFragment != null) {
                        searchFragment.search(query.toString().trim());
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
