/*
 * Backs a list of companies to choose from. setCompanies supplies the rows and the context used
 * for inflation, and getView binds each company's name into an item_choose_company row. Tapping a
 * name asks AccountManager to fetch the user profile for that company's id.
 */
package com.zalmevio.sparta.account.choose;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.account.model.CompanyInfoModel;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.databinding.BaseCompanyNameBinding;

import java.util.ArrayList;
import java.util.List;

public class CompanyChooseAdapter extends BaseLoadingAdapter {

    /**
     * Starts as an empty list, so getCount reports zero until setCompanies runs. setCompanies then
     * holds the given list itself as the rows.
     */
    private List<CompanyInfoModel> companies = new ArrayList<>();

    /**
     * Set only by setCompanies, which must run before the first row is inflated because getView
     * builds its LayoutInflater from this context.
     */
    private Context context;

    public void setCompanies(Context context, List<CompanyInfoModel> companies) {
        this.companies = companies;
        this.context = context;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public CompanyInfoModel getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final CompanyInfoModel company = companies.get(position);
        final BaseCompanyNameBinding itemCompany;
        // Only a fresh row is inflated; a recycled row already carries its binding, which
        // getBinding fetches back from the view.
        if (view == null) {
            itemCompany = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_choose_company, parent, false);
        } else {
            itemCompany = DataBindingUtil.getBinding(view);
        }
        itemCompany.companyName.setText(company.companyName);
        // The listener is set on every bind, so a recycled row's click goes to the company now
        // shown at this position, not the one it held before.
        itemCompany.companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManager.getInstance().fetchUserProfile(company.companyId);
            }
        });
        return itemCompany.getRoot();
    }
}
