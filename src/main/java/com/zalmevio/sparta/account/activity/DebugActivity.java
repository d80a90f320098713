/*
 * Debug settings screen for switching the API and weex domains, toggling debug mode and the weex
 * JS cache, choosing a simulated network mode, and opening the crash list. onCreate sets
 * debugConfig and the layout before initViews, because every init step looks up its views and
 * several read debugConfig. A domain choice goes from a list dialog or a custom-URL dialog into
 * DomainConfig's static fields. It then goes through applyApiDomain or applyWeexDomain, which show
 * a toast, store the choice as JSON with ParamUtils, and refresh the shown URL.
 */
package com.zalmevio.sparta.account.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.support.util.NetworkSimulator;
import app.util.ParamUtils;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.debug.DebugManager;
import com.zalmevio.debug.DomainModel;
import com.zalmevio.debug.activity.DebugCrashListActivity;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.common.DomainConfig;
import com.zalmevio.sparta.weex.WXHotUpdate;
import com.zalmevio.weex.adapter.HttpAdapter;

import java.util.List;

public class DebugActivity extends BaseActivity {
    private TextView apiDomainText;
    private TextView weexDomainText;
    private RadioButton smoothRadio;
    private RadioButton slowerRadio;
    private RadioButton lossRadio;
    private DebugManager debugConfig;
    /**
     * Read from the "percentage" param in initNetworkPercentage, and used only to decide which
     * radio button starts checked.
     */
    int networkPercentage = 0;

    /**
     * refreshApiDomain runs right after the lookup because it writes into apiDomainText.
     */
    private void initApiDomain() {
        apiDomainText = (TextView) findViewById(R.id.tv_api_domain);
        refreshApiDomain();

        LinearLayout vgApiDomain = (LinearLayout) findViewById(R.id.ll_api_domain);
        vgApiDomain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While AccountManager holds a non-empty token, tapping the row only shows a
                // toast, and the API domain dialog does not open.
                if (hasToken()) {
                    showCenterToast("切换");
                } else {
                    showApiDomainDialog();
                }
            }
        });
    }

    private void initCrashEntry() {
        LinearLayout vgCrash = (LinearLayout) findViewById(R.id.ll_crash);
        vgCrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent crashListIntent = new Intent(DebugActivity.this, DebugCrashListActivity.class);
                startActivity(crashListIntent);
            }
        });
    }

    /**
     * Any exception here is swallowed, so initViews still goes on to the weex cache, network and
     * crash rows.
     */
    private void initDebugMode() {
        try {
            final SwitchButton switchButton = (SwitchButton) findViewById(R.id.swt_debug_mode);
            switchButton.setChecked(debugConfig.isDebugMode());
            debugConfig.setDebugMode(debugConfig.isDebugMode());
            if (debugConfig.isDebugMode()) {
                // In debug mode the agent view's title shows the current default API domain title,
                // both at setup and each time the switch is turned on.
                debugConfig.getAgentView().setTitle(DomainConfig.defaultApiDomain.title);
            }
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isDebug) {
                    debugConfig.setDebugMode(isDebug);
                    if (isDebug) {
                        debugConfig.getAgentView().setTitle(DomainConfig.defaultApiDomain.title);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The stored value defaults to NET_SMOOTH when no "percentage" param exists.
     */
    private void initNetworkPercentage() {
        networkPercentage = ParamUtils.getParam(this, "percentage", NetworkSimulator.NET_SMOOTH);

        smoothRadio = (RadioButton) findViewById(R.id.rb_smooth);
        slowerRadio = (RadioButton) findViewById(R.id.rb_slower);
        lossRadio = (RadioButton) findViewById(R.id.rb_loss);

        // A stored value that matches none of the three modes leaves every radio button unchecked.
        switch (networkPercentage) {
            case NetworkSimulator.NET_SMOOTH:
                smoothRadio.setChecked(true);
                break;
            case NetworkSimulator.NET_SLOWER:
                slowerRadio.setChecked(true);
                break;
            case NetworkSimulator.NET_LOSS:
                lossRadio.setChecked(true);
                break;
        }

        // radio button listeners
        smoothRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each radio sets the mode on NetworkSimulator directly, and this method itself
                // writes nothing back to the "percentage" param.
                NetworkSimulator.setMode(NetworkSimulator.NET_SMOOTH);
            }
        });

        slowerRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSimulator.setMode(NetworkSimulator.NET_SLOWER);
            }
        });

        lossRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSimulator.setMode(NetworkSimulator.NET_LOSS);
            }
        });
    }

    private void initWeexCache() {
        final Context context = this.getApplicationContext();
        // The JS cache defaults to enabled. The application context is captured so that the
        // listener does not depend on the activity for ParamUtils.
        final boolean cacheEnable = ParamUtils.getParam(context, "weex_cache", true);
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.swt_cache_js);
        switchButton.setChecked(cacheEnable);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The adapter is updated at once and the choice is also persisted, so it is still
                // there on the next read of "weex_cache".
                HttpAdapter.setCacheEnable(isChecked);
                ParamUtils.putParam(context, "weex_cache", isChecked);
            }
        });
    }

    private void initWeexDomain() {
        weexDomainText = (TextView) findViewById(R.id.tv_weex_domain);
        refreshWeexDomain();

        LinearLayout vgWeexDomain = (LinearLayout) findViewById(R.id.ll_weex_domain);
        vgWeexDomain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeexDomainDialog();
            }
        });
    }

    /**
     * Returns true only when the token is neither null nor empty, which is what TextUtils.isEmpty
     * checks.
     */
    private boolean hasToken() {
        String token = AccountManager.getInstance().getToken();
        return !TextUtils.isEmpty(token);
    }

    private void showApiDomainDialog() {
        final List<DomainModel> domains = DomainConfig.getApiDomains();
        // The array has one slot more than the domain list, for the custom entry. For example, 3
        // domains give 4 items: indices 0 to 2 hold titles and index 3 is "自定义".
        String[] items = new String[domains.size() + 1];
        for (int i = 0; i < items.length - 1; i++) {
            items[i] = domains.get(i).title;
        }
        items[domains.size()] = "自定义";
        new AlertDialog.Builder(this)
                .setTitle("API切换")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap on the last index opens the custom-URL dialog. Any other index
                        // selects the preset at that same position in domains.
                        if (which == domains.size()) {
                            showCustomApiDialog();
                        } else {
                            final DomainModel domain = domains.get(which);
                            // The static default is replaced before applyApiDomain, because
                            // refreshApiDomain reads DomainConfig.defaultApiDomain and not its
                            // argument.
                            DomainConfig.defaultApiDomain = domain;

                            applyApiDomain(domain);
                        }
                    }
                })
                .create()
                .show();
    }

    private void showCustomApiDialog() {
        final Dialog dialog = new Dialog(this, R.style.TranslucentNoTitle);
        dialog.setContentView(R.layout.debug_custom_api_dialog_layout);

        final EditText input = (EditText) dialog.findViewById(R.id.custom_api_et);
        // The field is prefilled with the current URL, and the cursor is placed at its end so it
        // can be edited.
        input.setText(DomainConfig.defaultApiDomain.url);
        input.setSelection(input.getText().length());
        TextView confirm = (TextView) dialog.findViewById(R.id.custom_api_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DomainModel domain = new DomainModel();
                domain.title = "自定义";
                // The input is only trimmed before it becomes the URL, and the model is titled
                // "自定义" like the list entry.
                domain.url = input.getText().toString().trim();
                DomainConfig.defaultApiDomain = domain;

                applyApiDomain(domain);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCustomWeexDialog() {
        final Dialog dialog = new Dialog(this, R.style.TranslucentNoTitle);
        // Uses the same layout and view ids as the custom API dialog, but reads and writes
        // DomainConfig.weexDomain.
        dialog.setContentView(R.layout.debug_custom_api_dialog_layout);

        final EditText input = (EditText) dialog.findViewById(R.id.custom_api_et);
        input.setText(DomainConfig.weexDomain.url);
        input.setSelection(input.getText().length());
        TextView confirm = (TextView) dialog.findViewById(R.id.custom_api_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DomainModel domain = new DomainModel();
                domain.title = "自定义";
                domain.url = input.getText().toString().trim();
                DomainConfig.weexDomain = domain;

                applyWeexDomain(domain);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the URL of the static default, so callers must update DomainConfig.defaultApiDomain
     * first.
     */
    private void refreshApiDomain() {
        DomainModel domain = DomainConfig.defaultApiDomain;
        apiDomainText.setText(domain.url);

        try {
            // The agent view title is updated only when the view exists, and any exception is
            // ignored.
            if (debugConfig.getAgentView() != null) {
                debugConfig.getAgentView().setTitle(domain.title);
            }
        } catch (Exception e) {
        }
    }

    private void refreshWeexDomain() {
        final DomainModel domain = DomainConfig.weexDomain;
        weexDomainText.setText(domain.url);
    }

    /**
     * The order matters only in that initApiDomain and initDebugMode need debugConfig, which
     * onCreate sets before this runs.
     */
    private void initViews() {
        initApiDomain();
        initWeexDomain();
        initDebugMode();
        initWeexCache();
        initNetworkPercentage();
        initCrashEntry();
    }

    private void applyApiDomain(DomainModel domain) {
        showCenterToast("api domain 已修改");
        // The chosen domain is saved under "custom_domain" as JSON, both for presets and for
        // custom entries.
        ParamUtils.putParam(this, "custom_domain", JsonUtils.toJson(domain));
        // Hot-update state is reset after an API domain change. applyWeexDomain does not make this
        // call.
        WXHotUpdate.reset();
        refreshApiDomain();
    }

    /**
     * Same flow as showApiDomainDialog, but over DomainConfig.getCdnDomains and with no token
     * check.
     */
    public void showWeexDomainDialog() {
        final List<DomainModel> domains = DomainConfig.getCdnDomains();
        String[] items = new String[domains.size() + 1];
        for (int i = 0; i < items.length - 1; i++) {
            items[i] = domains.get(i).title;
        }
        items[domains.size()] = "自定义";
        new AlertDialog.Builder(this)
                .setTitle("WEEX切换")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == domains.size()) {
                            showCustomWeexDialog();
                        } else {
                            final DomainModel domain = domains.get(which);
                            DomainConfig.weexDomain = domain;

                            applyWeexDomain(domain);
                        }
                    }
                })
                .create()
                .show();
    }

    public void applyWeexDomain(DomainModel domain) {
        showCenterToast("weex domain 已修改");
        // The weex choice is persisted under "weex_domain", separately from the API domain key.
        ParamUtils.putParam(this, "weex_domain", JsonUtils.toJson(domain));
        refreshWeexDomain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, since several init steps dereference debugConfig.
        debugConfig = DebugManager.getInstance();
        setContentView(R.layout.activity_debug);
        initViews();
    }
}
