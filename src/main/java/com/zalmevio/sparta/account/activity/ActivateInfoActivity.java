/*
 * Shows the account details passed in the "account_info" extra for the user to check, and on
 * confirm saves that account to AccountManager and returns RESULT_OK. The step header is recolored
 * so that the check-info step looks current. Setup is run through the presenter's initView from
 * onCreate, not bound directly in onCreate.
 */
package com.zalmevio.sparta.account.activity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.session.AccountManager;
import com.zalmevio.sparta.account.model.UserAccountModel;
import com.zalmevio.sparta.account.view.ActivateInfoView;
import com.zalmevio.sparta.account.login.DialogPresenter;
import com.zalmevio.sparta.databinding.ActivateBaseBinding;
import com.zalmevio.sparta.mvp.BasePresenterActivity;

/**
 * 检测信息页 包含了激活后的使用
 */

public class ActivateInfoActivity extends BasePresenterActivity<DialogPresenter> implements View.OnClickListener, ActivateInfoView {
    private ActivateBaseBinding binding;
    private UserAccountModel accountInfo;

    @Override
    public DialogPresenter createPresenter() {
        return new DialogPresenter();
    }

    @Override
    public void initView() {
        // The binding must be created before setClickListener and setViewColor, since both reach
        // views through it.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_activation_check_info);
        binding.setClickListener(this);
        getTitleBar().setTitle(getString(R.string.user_check_info));
        setViewColor();
        // With no "account_info" extra, the text fields keep whatever the layout defines.
        accountInfo=getIntent().getParcelableExtra("account_info");
        if (accountInfo!=null){
            binding.tvActivateCompany.setText(accountInfo.companyInform.companyName);
            binding.tvActivateName.setText(accountInfo.userInform.userName);
            binding.tvActivateMail.setText(accountInfo.userInform.email);
            binding.tvActivatePhone.setText(accountInfo.userInform.telephone);
            binding.tvActivateSupervisor.setText(accountInfo.supervisor.userName);
            binding.tvActivateDept.setText(accountInfo.departmentInform.departmentName);
            binding.tvActivateLevel.setText(accountInfo.userInform.position);

        }
    }

    private void setViewColor() {
        // The cast needs the line's background to be a GradientDrawable. The line is set to
        // blue_2, and the verify-phone and set-password labels are set to black_4.
        GradientDrawable bgShape=(GradientDrawable)binding.activationHead.ivCheckInfoLine.getBackground();
        bgShape.setColor(getResources().getColor(R.color.blue_2));
        binding.activationHead.tvVerifyPhone.setTextColor(getResources().getColor(R.color.black_4));
        binding.activationHead.tvSetPsw.setTextColor(getResources().getColor(R.color.black_4));
    }


    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btn_confirm_info)
        {
            // Only btn_confirm_info saves. The account is saved before RESULT_OK so that the
            // calling screen sees it stored.
            AccountManager.getInstance().saveAccount(accountInfo);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, and then the presenter drives initView.
        presenter.initView();
    }
}
