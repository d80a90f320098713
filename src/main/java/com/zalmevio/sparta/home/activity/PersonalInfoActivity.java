/*
 * Shows the signed-in user's account details through data binding. The presenter loads the account
 * and calls showUserAccount, which hands the model to the binding, so initView must have created
 * the binding before that callback arrives.
 */
package com.zalmevio.sparta.home.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.account.model.UserAccountModel;
import com.zalmevio.sparta.databinding.UserInfoBinding;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.home.contract.UserAccountView;
import com.zalmevio.sparta.presenter.UserAccountPresenter;

public class PersonalInfoActivity extends BasePresenterActivity<UserAccountPresenter> implements UserAccountView {

    private UserInfoBinding binding;

    @Override
    public UserAccountPresenter createPresenter() {
        return new UserAccountPresenter();
    }

    @Override
    public void showUserAccount(UserAccountModel userAccount) {
        binding.setUserAccount(userAccount);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info);
        getTitleBar().setTitle(getString(R.string.user_personal_center_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is reloaded before the account load starts, so the load result has a view to
        // deliver to.
        presenter.reloadView();
        presenter.loadUserAccount();
    }
}
