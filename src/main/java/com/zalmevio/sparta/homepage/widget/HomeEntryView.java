/*
 * Row of home shortcuts for scanning an invoice and starting an application, expense or claim. The
 * constructor inflates the layout through data binding and registers itself as the click listener,
 * and onClick dispatches on the clicked view's id. Each form branch reads its choices from the
 * ConfigurationManager singleton and shows a centred toast instead when none are configured.
 */
package com.zalmevio.sparta.homepage.widget;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.core.ui.TitleBarActivity;
import app.util.ParamUtils;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.config.ConfigurationManager;
import com.zalmevio.sparta.configuration.model.TypeModel;
import com.zalmevio.sparta.databinding.GridMenuBinding;
import com.zalmevio.sparta.home.activity.ScanInvoiceActivity;
import com.zalmevio.sparta.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeEntryView extends LinearLayout implements View.OnClickListener {
    private TitleBarActivity activity;

    public HomeEntryView(android.content.Context context) {
        this(context, null);
    }

    /**
     * The context must be a TitleBarActivity, and the toast branches also need it to be a
     * BaseActivity; any other context fails with a ClassCastException.
     */
    public HomeEntryView(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (TitleBarActivity) context;
        GridMenuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_home_entry, this, true);
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_scan_invoice:
                // The scan guide is shown once before the first scan
                if (!ParamUtils.getBoolean(activity, "scan_guide", false)) {
                    DialogHelper.showScanGuide(activity);
                    // The flag is written after the guide is shown and the method returns, so this
                    // tap ends at the guide and only the next tap opens the scanner.
                    ParamUtils.putBoolean(activity, "scan_guide", true);
                    return;
                }
                Intent intent = new Intent(activity, ScanInvoiceActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.ll_add_application: {
                // A null or empty list of apply types shows the no-apply toast; otherwise the type
                // dialog opens with 0, where the claim branch passes 1 to the same dialog.
                List<TypeModel> formTypeEntities = ConfigurationManager.getInstance().getApplyTypes();
                if (formTypeEntities != null && formTypeEntities.size() > 0) {
                    DialogHelper.showFormTypeDialog(activity, (ArrayList<TypeModel>) formTypeEntities, 0);
                } else {
                    ((BaseActivity)activity).showCenterToast(getResources().getString(R.string.home_no_apply_hint));
                }
            }
            break;
            case R.id.ll_add_expense: {
                // A null or empty expense URL shows the no-expense toast instead of launching
                // anything.
                String url = ConfigurationManager.getInstance().getExpenseTypeUrl();
                if (!TextUtils.isEmpty(url)) {
                    activity.startActivityForResult(null, url, 3, 1);
                } else {
                    ((BaseActivity)activity).showCenterToast(getResources().getString(R.string.home_no_expense_hint));
                }
            }
            break;
            // Last case, so reaching the end of the switch acts as its break.
            case R.id.ll_add_claim: {
                List<TypeModel> formTypeEntities = ConfigurationManager.getInstance().getClaimTypes();
                if (formTypeEntities != null && formTypeEntities.size() > 0) {
                    DialogHelper.showFormTypeDialog(activity, (ArrayList<TypeModel>) formTypeEntities, 1);
                } else {
                    ((BaseActivity)activity).showCenterToast(getResources().getString(R.string.home_no_claim_hint));
                }
            }
        }
    }
}
