/*
 * Home screen that stacks an entry view, a notice list and a four-column app grid into one
 * scrolling list through a merge adapter, then adds a Weex-rendered feed below them as a list
 * footer. The presenter fetches account, notices, apps and Ctrip settings and hands them back
 * through showApps, showNotices and showCtripSetting. showNotices must run before showCtripSetting
 * can show anything, because it stores the Ctrip text the dialog uses. Each activity lifecycle
 * callback is passed on to the single Weex instance, which is created in onCreate and torn down in
 * onDestroy.
 */
package com.zalmevio.sparta.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.widget.TitleBar;
import app.util.ParamUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.zalmevio.debug.DebugManager;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.account.activity.LoginActivity;
import com.zalmevio.sparta.adapter.HomeAppGridAdapter;
import com.zalmevio.sparta.adapter.HomeNoticeAdapter;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.config.ConfigurationManager;
import com.zalmevio.sparta.databinding.HomeListBinding;
import com.zalmevio.sparta.homepage.widget.HomeEntryView;
import com.zalmevio.sparta.home.contract.HomeView;
import com.zalmevio.sparta.home.model.CtripSettingModel;
import com.zalmevio.sparta.home.model.HomeAppModel;
import com.zalmevio.sparta.home.model.HomeNoticeModel;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.presenter.HomePresenter;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.util.DateUtil;
import com.zalmevio.sparta.util.DialogHelper;
import com.zalmevio.sparta.util.PermissionHelper;
import com.zalmevio.sparta.util.locale.LocaleHelper;
import com.zalmevio.widget.util.DensityUtil;
import com.zalmevio.widget.MeasuredGridView;
import com.zalmevio.widget.MergeAdapter;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BasePresenterActivity<HomePresenter> implements HomeView, IWXRenderListener {

    private HomeListBinding binding;

    private MeasuredGridView appGrid;

    private HomeAppGridAdapter gridAdapter;
    private HomeNoticeAdapter noticeAdapter;

    private HomeEntryView entryView;

    private MergeAdapter mergeAdapter;

    private RenderContainer renderContainer;

    private WXSDKInstance weexInstance;

    private String ctripContent = "";

    private String ctripUrlSchema = "";

    private long lastBackPressTime = 0;

    /**
     * Builds the title greeting from the user's full name, prefixed with the company short name
     * when one exists. The Chinese short name is used when the persisted language is "zh" and the
     * English one otherwise, so the result reads like "Acme - Jane Doe".
     */
    private void updateGreeting() {
        String companyName = "";
        if ("zh".equals(LocaleHelper.getPersistedLanguage(this))) {
            companyName = AccountManager.getInstance().getCompany().companyShortnameCn;
        } else {
            companyName = AccountManager.getInstance().getCompany().companyShortnameEn;
        }
        String fullName = AccountManager.getInstance().getUser().fullName;
        if (!TextUtils.isEmpty(companyName)) {
            fullName = companyName + " - " + fullName;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String greeting;
        // Hours run 0–23 in local time and split into five buckets: 5–9 morning, 10–11 forenoon,
        // 12–13 midday, 14–17 afternoon, and anything else (18–4) evening. For example, hour 9
        // gives morning and hour 10 gives forenoon.
        if (5 <= hour && hour <= 9) {
            greeting = String.format(getString(R.string.home_title_morning), fullName);
        } else if (9 < hour && hour < 12) {
            greeting = String.format(getString(R.string.home_title_forenoon), fullName);
        } else if (12 <= hour && hour <= 13) {
            greeting = String.format(getString(R.string.home_title_midday), fullName);
        } else if (13 < hour && hour < 18) {
            greeting = String.format(getString(R.string.home_title_afternoon), fullName);
        } else {
            greeting = String.format(getString(R.string.home_title_evening), fullName);
        }

        ((TextView) binding.titleBar.findViewById(R.id.tv_greeting)).setText(greeting);

    }

    @Override
    public String getAllAppsTitle() {
        return getString(R.string.home_all);
    }

    /**
     * Logs out: opens the login screen and finishes home.
     */
    @Override
    public void logout() {
        AccountManager.getInstance().logout();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(getApiService());
    }

    public void initListeners() {
        View coverView = binding.titleBar.findViewById(R.id.v_title_bar_cover);
        // Returning true consumes every touch on the cover, so taps on it never reach the title
        // bar views beneath.
        coverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                float alpha;
                // Once the first row has scrolled out of view, the cover is fully opaque.
                if (firstVisibleItem > 0) {
                    alpha = 1.0f;
                } else {
                    View child = view.getChildAt(0);
                    // Before the list has laid out any rows there is no child to measure, so the
                    // alpha is left unchanged.
                    if (child == null) {
                        return;
                    }
                    // Alpha is (titlebar height − first row top) / first row height. With a 48px
                    // bar and a 200px row, a top of 0 gives 0.24 and a top of −52 gives 0.5, so
                    // the cover darkens as the first row slides under the bar.
                    alpha = -(float) (child.getTop() - getResources().getDimensionPixelSize(R.dimen.titlebar_height)) / (float) child.getHeight();
                }
                binding.titleBar.findViewById(R.id.v_title_bar_cover).setAlpha(alpha);
            }
        });

        binding.titleBar.findViewById(R.id.iv_home_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, MeActivity.class);
                // Request code 1 is matched in onActivityResult: RESULT_OK (logout from the
                // profile screen) finishes home, and 101 (company switched) recreates it.
                startActivityForResult(intent, 1);
            }
        });

        ImageView scanView = (ImageView) binding.titleBar.findViewById(R.id.iv_home_scan);
        scanView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ScannerActivity.class);
                startActivity(intent);
            }
        });

        // The scan button is only shown when debug mode is on.
        if (DebugManager.getInstance().isDebugMode()) {
            scanView.setVisibility(View.VISIBLE);
        } else {
            scanView.setVisibility(View.GONE);
        }
    }

    /**
     * Listens for the sort-app broadcast and asks the presenter to request the account again. It
     * is registered in onCreate and unregistered in onDestroy.
     */
    protected BroadcastReceiver sortAppReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zalmevio.columbus.action.UPDATE_SORT_APP".equals(action)) {
                presenter.requestAccount();
            }
        }
    };

    public void registerSortReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalmevio.columbus.action.UPDATE_SORT_APP");
        registerReceiver(sortAppReceiver, intentFilter);
    }

    @Override
    public void showCtripSetting(CtripSettingModel model) {
        String ctripLastTime = ParamUtils.getString(HomeActivity.this, "ctrip_config", "");
        String todayDate = DateUtil.formatDate(new Date(), 2);
        if (model.config != null && model.config.switcher) {
            if (model.config.smsConfig != null && model.config.smsConfig.app) {
                boolean accountMatch = false;
                if (model.config.smsConfig.disturb != null && model.config.smsConfig.disturb.switcher
                        && model.config.smsConfig.disturb.accounts != null) {
                    // A match on the current user id excludes this user from the dialog.
                    for (int i = 0; i < model.config.smsConfig.disturb.accounts.size(); i++) {
                        if (model.config.smsConfig.disturb.accounts.get(i).id
                                .equals(AccountManager.getInstance().getUserId())) {
                            accountMatch = true;
                            break;
                        }
                    }
                }
                if (!ctripContent.isEmpty() && !accountMatch) {
                    if (ctripLastTime.isEmpty() || !ctripLastTime.equals(todayDate)) {
                        // The date is saved before the dialog opens, so a repeat callback later
                        // the same day will not show it again.
                        ParamUtils.putString(HomeActivity.this, "ctrip_config", todayDate);
                        DialogHelper.showCtripDialog(HomeActivity.this, ctripContent, ctripUrlSchema);
                    }
                }
            }
        }
    }

    @Override
    public void showApps(List<HomeAppModel> apps) {
        // The raw list is kept on the adapter as pending, while the grid shows the list the
        // presenter derives from it. The merge adapter is then notified so the outer list
        // refreshes the grid's row.
        gridAdapter.setPendingModels(apps);
        List<HomeAppModel> models = presenter.buildHomeApps(apps);
        gridAdapter.setModels(models);
        mergeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // The content view and binding must exist before initListeners, which looks up title bar
        // children through the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        initListeners();

        entryView = new HomeEntryView(this);

        noticeAdapter = new HomeNoticeAdapter();

        appGrid = new MeasuredGridView(this);
        gridAdapter = new HomeAppGridAdapter(this);
        appGrid.setBackgroundColor(getResources().getColor(R.color.white));
        appGrid.setNumColumns(4);
        appGrid.setAdapter(gridAdapter);
        // A transparent selector removes the default highlight on pressed grid cells.
        appGrid.setSelector(getResources().getDrawable(R.color.transparent));
        // The order of the pieces added here is the row order in the list: entry view, then
        // notices, then the app grid. The Weex footer is added later in onViewCreated.
        mergeAdapter = new MergeAdapter();
        mergeAdapter.addView(entryView);
        mergeAdapter.addAdapter(noticeAdapter);
        mergeAdapter.addView(appGrid);

        binding.listView.setAdapter(mergeAdapter);

        presenter.requestAccount();

        // The greeting reads the account data held by AccountManager at this moment; it is only
        // recomputed when the view is initialised again.
        updateGreeting();
    }

    @Override
    public void showNotices(List<HomeNoticeModel> notices) {
        // If several notices have type "ctripWait", the last one wins. If none do, the values from
        // earlier calls are kept.
        for (int i = 0; i < notices.size(); i++) {
            HomeNoticeModel model = notices.get(i);
            if (model.type.equals("ctripWait")) {
                ctripContent = model.content;
                ctripUrlSchema = model.urlSchema;
            }
        }
        noticeAdapter.setData(this, notices);
        noticeAdapter.notifyDataSetChanged();
    }

    @Override
    protected TitleBar initTitleBar() {
        return new TitleBar(this, TitleBar.MODE_HIDDEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 returns RESULT_OK when the user logs out from the profile screen, so home
        // closes too. Request 3 opens the configured expense URL with the returned "data" extra,
        // but only when that URL is non-empty.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish(TRANSITION_POP);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            String url = ConfigurationManager.getInstance().getExpenseUrl();
            if (!TextUtils.isEmpty(url)) {
                startActivity(url, data.getStringExtra("data"), 1);
            }
        } else if (requestCode == 1 && resultCode == 101) {
            // Result 101 from the profile screen follows a company switch, so the activity is
            // rebuilt to reload with the new account.
            recreate();
        }
    }

    @Override
    public void onBackPressed() {
        // Double-press to exit within 2000 ms. The first press shows a toast and records the time;
        // a second press 1500 ms later finishes, while one 2500 ms later shows the toast again.
        // Because the field starts at 0, the first press always shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(HomeActivity.this, R.string.exit_app_toast, Toast.LENGTH_SHORT)
                    .show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish(TRANSITION_FADE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, before the presenter is used here.
        super.onCreate(savedInstanceState);

        // 申请账号权限
        PermissionHelper.requestAccountsPermission(this);

        registerSortReceiver();

        presenter.reloadView();
        // The Weex instance must exist before onActivityCreate is forwarded to it.
        createWeexInstance();
        weexInstance.onActivityCreate();
        // Tags this page with a property through the analytics page-hit helper.
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("HOME_ACTIVITY", "TEST");
        MANServiceProvider.getService().getMANPageHitHelper().updatePageProperties(properties);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, then tells Weex the activity is going
        // away before the instance is destroyed.
        if (sortAppReceiver != null) {
            unregisterReceiver(sortAppReceiver);
        }
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
        destoryWeexInstance();
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "log_out" extra sent to the running home screen opens the login screen with CLEAR_TOP
        // and closes home.
        boolean isLogOut = intent.getBooleanExtra("log_out", false);
        if (isLogOut) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginIntent, TRANSITION_FADE);
            finish(TRANSITION_FADE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        // Once rendering succeeds, the Weex width is set to the screen width with height 0, and
        // the footer hidden in onViewCreated is shown.
        weexInstance.setSize(DensityUtil.getScreenWidth(this), 0);
        renderContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Notices are re-requested on every start, so the notice rows and Ctrip text stay current
        // when the user returns to home.
        presenter.requestNotices();
        if (weexInstance != null) {
            weexInstance.onActivityStart();
        }

        // Push registration uses the stored device id, or an empty string if none has been saved.
        String deviceId = ParamUtils.getString(this, "deviceId", "");
        presenter.registerPush(deviceId);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Any earlier footer is removed first, so the list never holds more than one Weex footer.
        if (renderContainer != null) {
            binding.listView.removeFooterView(renderContainer);
        }
        renderContainer = (RenderContainer) view;
        renderContainer.setSDKInstance(null);
        // The Weex view becomes a list row that fills the width and wraps its height, with 15 dp
        // padding above and below. It stays GONE until onRenderSuccess.
        AbsListView.LayoutParams params =
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        renderContainer.setLayoutParams(params);
        renderContainer.setPadding(0, DensityUtil.dp2px(this, 15.0F), 0, DensityUtil.dp2px(this, 15.0F));
        renderContainer.setVisibility(View.GONE);
        binding.listView.addFooterView(renderContainer);
    }

    protected void createWeexInstance() {
        // Any earlier instance is destroyed first, so only one instance is ever alive and
        // registered as the render listener.
        destoryWeexInstance();
        RenderContainer wrapper = new RenderContainer(this);
        weexInstance = new WXSDKInstance(this);
        weexInstance.registerRenderListener(this);
        weexInstance.setRenderContainer(wrapper);

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // 传递国际化语言
        String language = LocaleHelper.getPersistedLanguage(this);
        // The persisted language is sent as JSON init data, for example {"language":"en"}.
        Map<String, String> config = new HashMap<>();
        config.put("language", language);
        String jsonInitData = JSON.toJSONString(config);

        // Renders the home feed bundle at the URL DomainConfig resolves, using the APPEND_ASYNC
        // strategy. The resulting view arrives in onViewCreated.
        weexInstance.renderByUrl(null, DomainConfig.resolveUrl("rootHomeFeed.weex.js"), null, jsonInitData, WXRenderStrategy.APPEND_ASYNC);
    }

    protected void destoryWeexInstance() {
        if (weexInstance != null) {
            // The render listener is cleared before destroy, so no further callbacks reach this
            // activity. The field is then nulled so the null checks in the lifecycle methods skip
            // it.
            weexInstance.registerRenderListener(null);
            weexInstance.destroy();
            weexInstance = null;
        }
    }
}
