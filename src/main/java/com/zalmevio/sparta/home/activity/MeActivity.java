/*
 * Profile screen that shows the Weex JS disk cache size and lets the user clear it, open personal
 * info, account, settings and about pages, log out, or switch company from a popup list. Switching
 * company runs as a chain: an AccountManager listener fetches the profile, onUserInfoLoaded swaps
 * to a ConfigurationManager listener, and onConfigurationLoaded returns 101 to home and closes.
 * Logout returns RESULT_OK instead, so home closes too. Both listeners are removed again in
 * onDestroy, in case the chain was left unfinished.
 */
package com.zalmevio.sparta.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import app.core.widget.TitleBar;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.account.activity.LoginActivity;
import com.zalmevio.sparta.account.model.CompanyInfoModel;
import com.zalmevio.sparta.adapter.CompanyInfoAdapter;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.config.ConfigurationManager;
import com.zalmevio.sparta.configuration.model.ConfigurationModel;
import com.zalmevio.sparta.databinding.ListBaseBinding;
import com.zalmevio.sparta.databinding.ProfileBinding;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.weex.WXHotUpdate;
import com.zalmevio.weex.adapter.WXJSFileCache;
import com.zalmevio.widget.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的页面
 */
public class MeActivity extends BaseActivity implements View.OnClickListener, AccountManager.LoginListener,
        ConfigurationManager.ConfigurationListener {

    private ProfileBinding binding;

    private ListBaseBinding calendarBinding;

    private PopupWindow calendarPopup;

    private List<CompanyInfoModel> companyList;

    /**
     * "0.#" keeps at most one decimal and drops a trailing zero, so 1.50 becomes "1.5" and 2.0
     * becomes "2".
     */
    DecimalFormat sizeFormat = new DecimalFormat("0.#");

    private void initListeners() {
        initCalendarPopup();
        binding.leftArrow.setOnClickListener(this);
        binding.calendarTitleBar.setOnClickListener(this);
    }

    private void initCalendarPopup() {
        // The popup is created only once, at 235×300 dp. Its adapter and company list are rebuilt
        // on every call.
        if (calendarPopup == null) {
            calendarBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_calendar_pop_window, null, false);
            calendarPopup = new PopupWindow(calendarBinding.getRoot(), DensityUtil.dp2px(this, 235.0F),
                    DensityUtil.dp2px(this, 300.0F));
            calendarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    binding.centerArrow.setImageResource(R.drawable.pull_down);
                }
            });
        }
        CompanyInfoAdapter adapter = new CompanyInfoAdapter();
        companyList = AccountManager.getInstance().getCompanyList();
        if (companyList != null) {
            // With one company the arrow is hidden. With more than one the list is filled and the
            // arrow shown. With none, or a null list, the adapter stays empty and the arrow is
            // left as it was.
            if (companyList.size() == 1) {
                binding.centerArrow.setVisibility(View.GONE);
            } else if (companyList.size() > 1) {
                adapter.setData(this, companyList);
                binding.centerArrow.setVisibility(View.VISIBLE);
            }
        }
        calendarBinding.listView.setAdapter(adapter);
        // Focusable, outside-touchable and a non-null background together let a touch outside
        // close the popup. The dismiss listener then resets the arrow to pull_down.
        calendarPopup.setFocusable(true);
        calendarPopup.setOutsideTouchable(true);
        calendarPopup.setBackgroundDrawable(new BitmapDrawable());
        calendarBinding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the current company is the picked one, the popup just closes. Otherwise the
                // profile for that company is fetched, which leads on to onUserInfoLoaded.
                if (AccountManager.getInstance().getCompany().companyId.equals(companyList.get(position).companyId)) {
                    calendarPopup.dismiss();
                } else {
                    AccountManager.getInstance().addListener(MeActivity.this);
                    AccountManager.getInstance().fetchUserProfile(companyList.get(position).companyId);
                    showProgressDialog(true);
                }
            }
        });
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_me);
        binding.setClickListener(this);
        initListeners();
        updateCacheSize();
    }

    @Override
    public void onUserInfoLoaded() {
        // Second step of the company switch: the account listener is dropped and the configuration
        // for the new company is requested.
        AccountManager.getInstance().removeListener(this);
        ConfigurationManager.getInstance().addListener(this);
        ConfigurationManager.getInstance().requestConfiguration();
    }

    public void updateCacheSize() {
        // Above 1 MiB the size is shown in M, otherwise in K. For example, 1572864 bytes gives
        // "1.5M", exactly 1048576 gives "1024K", and 512 gives "0.5K".
        long cacheSize = WXJSFileCache.getInstance().getDiskCacheSize();
        String cacheSizeText = "";
        if (cacheSize > 1024 * 1024) {
            cacheSizeText = sizeFormat.format((double) cacheSize / (1024 * 1024)) + "M";
        } else {
            cacheSizeText = sizeFormat.format((double) cacheSize / 1024) + "K";
        }
        binding.cacheSizeText.setText(cacheSizeText);
    }

    @Override
    public void onConfigurationLoaded(final ConfigurationModel configuration) {
        ConfigurationManager.getInstance().removeListener(this);
        // Result 101 tells HomeActivity to recreate itself for the new company.
        setResult(101);
        closeProgressDialog();
        finish();
    }

    @Override
    public void onConfigurationFailed(String errorMsg) {
        // On failure the screen stays open with the error shown. The configuration listener is
        // removed later in onDestroy.
        closeProgressDialog();
        showCenterToast(errorMsg);
    }

    @Override
    public void onError(String message) {
        // An account fetch error ends the switch attempt, but the screen stays open so another
        // company can be picked.
        AccountManager.getInstance().removeListener(this);
        closeProgressDialog();
        showCenterToast(message);
    }

    @Override
    public void onCompanyListLoaded(List<CompanyInfoModel> companyList) {

    }

    @Override
    protected TitleBar initTitleBar() {
        return new TitleBar(this, TitleBar.MODE_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_left_arrow:// 标题栏返回按钮
                finish();
                break;
            case R.id.my_information_layout:// 个人资料
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_account_manager: { // 账户管理
                startActivity(DomainConfig.toWeexScheme("rootPayeeInfoPage.weex.js"));
                break;
            }
            case R.id.ll_calendar_title_bar: {// 顶部布局
                // The popup only opens when there is more than one company to choose from.
                if (companyList != null && companyList.size() > 1) {
                    binding.centerArrow.setVisibility(View.VISIBLE);
                    // Centres the popup horizontally under the title. On a 1080 px screen with a
                    // 705 px popup (235 dp at 3x), the offset is 540 − 352 = 188 px, and the popup
                    // is raised 7 dp.
                    int xOffSet = DensityUtil.getScreenWidth(this) / 2 - calendarPopup.getWidth() / 2;
                    calendarPopup.showAsDropDown(binding.titleText, xOffSet, -DensityUtil.dp2px(this, 7.0F));
                    binding.centerArrow.setImageResource(R.drawable.pull_up);
                }
                break;
            }
            case R.id.ll_me_setting: { // 设置
                startActivity(DomainConfig.toWeexScheme("rootSetting.weex.js"));
                break;
            }
            case R.id.ll_cache:
                showAlertDialog(getString(R.string.me_clear_cache_alert), getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resets the hot-update state, then re-reads the disk cache size
                                // so the label reflects the clear.
                                WXHotUpdate.reset();
                                updateCacheSize();
                            }
                        },
                        getString(R.string.cancel),
                        null);
                break;
            case R.id.ll_about: // 关于
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_logout:// 注销
                AccountManager.getInstance().logout();
                startActivity(new Intent(this, LoginActivity.class));
                // RESULT_OK matches HomeActivity's request code 1 check, so home finishes as well
                // and only the login screen remains.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeListener(this);
        ConfigurationManager.getInstance().removeListener(this);
    }
}
