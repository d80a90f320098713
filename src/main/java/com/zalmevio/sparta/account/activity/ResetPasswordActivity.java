/*
 * Sets a new password, either to finish activation or to reset a forgotten one, chosen by the
 * page_type extra ("activate" or "forget"). It reuses the activation layout, turning the account
 * and verify-code fields into a password and a confirmation field and hiding the code button. The
 * shared watcher enables the confirm button only while both fields have text. A click checks
 * length and equality before passing the password, the session extra and the page type to
 * presenter.submitPassword. The screen finishes with RESULT_OK through finishReset, or when
 * ActivateInfoActivity, opened by showAccountInfo, returns OK.
 */
package com.zalmevio.sparta.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.account.login.PasswordPresenter;
import com.zalmevio.sparta.account.model.UserAccountModel;
import com.zalmevio.sparta.account.view.AccountView;
import com.zalmevio.sparta.databinding.ActivationBinding;
import com.zalmevio.sparta.mvp.BasePresenterActivity;

public class ResetPasswordActivity extends BasePresenterActivity<PasswordPresenter> implements View.OnClickListener, AccountView {
    private ActivationBinding binding;
    /**
     * Either "forget" or "activate". It picks the title and header in initView and is also sent to
     * the presenter with the password.
     */
    private String pageType;

    private void showActivationMode() {
        getTitleBar().setTitle(getString(R.string.user_activation_set_psw));
        binding.headBinding.getRoot().setVisibility(View.VISIBLE);
        styleActivationSteps();
    }

    private void showResetMode() {
        getTitleBar().setTitle(getString(R.string.user_reset_password));
        binding.lineTop.setVisibility(View.VISIBLE);
        binding.headBinding.getRoot().setVisibility(View.GONE);
        binding.confirmButton.setText(getString(R.string.confirm));
    }

    /**
     * Marks the set-password line blue and greys the check-info line, icon and the other two step
     * labels, showing the middle step of activation as current.
     */
    private void styleActivationSteps() {
        binding.headBinding.ivSetPswLine.setBackgroundColor(getResources().getColor(R.color.blue_2));
        GradientDrawable toneOneLabel = (GradientDrawable) binding.headBinding.ivCheckInfoLine.getBackground();
        toneOneLabel.setColor(getResources().getColor(R.color.black_4));
        binding.headBinding.ivCheckInfoIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_grey));
        binding.headBinding.tvVerifyPhone.setTextColor(getResources().getColor(R.color.black_4));
        binding.headBinding.tvCheckInfo.setTextColor(getResources().getColor(R.color.black_4));
    }

    /**
     * The layout's account and code fields are reused here as password and confirmation fields,
     * with text hidden and lock icons.
     */
    private void setupInputFields() {
        binding.accountEdit.setHint(getString(R.string.user_psw_set_hint));
        binding.verifyCodeEdit.setHint(getString(R.string.user_psw_confirm_hint));
        binding.accountEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.verifyCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.phoneIcon.setImageResource(R.drawable.icon_lock2);
        binding.verifyIcon.setImageResource(R.drawable.icon_lock);
        binding.verifyCodeButton.setVisibility(View.GONE);
    }

    @Override
    public String getResetSuccessText() {
        return getString(R.string.user_reset_password_success_text);
    }

    @Override
    public PasswordPresenter createPresenter() {
        return new PasswordPresenter(getApiService());
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_activation);
        binding.setClickListener(this);
        pageType = getIntent().getStringExtra("page_type");
        binding.actionText.setVisibility(View.GONE);
        PasswordWatcher watcher = new PasswordWatcher();
        binding.accountEdit.addTextChangedListener(watcher);
        binding.verifyCodeEdit.addTextChangedListener(watcher);
        setupInputFields();
        // Any other page_type applies neither mode, leaving the title and step header as the
        // layout sets them.
        if (pageType.equals("forget")) {
            showResetMode();
        } else if (pageType.equals("activate")) {
            showActivationMode();
        }
        binding.accountEdit.requestFocus();
    }

    @Override
    public void showAccountInfo(UserAccountModel userAccountInfo) {
        Intent intent = new Intent(this, ActivateInfoActivity.class);
        intent.putExtra("account_info", userAccountInfo);
        // Request code 101 is matched in onActivityResult, which passes RESULT_OK on to the
        // caller.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_activation_next) {
            // The trimmed password must have at least 6 characters. For example, "  abc12 " trims
            // to 5 and is rejected.
            if (binding.accountEdit.getText().toString().trim().length() < 6) {
                showCenterToast(getString(R.string.user_new_password_toast));
            } else {
                String pswConfirm = binding.verifyCodeEdit.getText().toString();
                String password = binding.accountEdit.getText().toString().trim();
                // Both values are compared after trimming, so "abc123 " and "abc123" match.
                if (!password.equals(pswConfirm.trim())) {
                    showCenterToast(getString(R.string.user_password_not_always_toast));
                } else {
                    // The session comes from the "session" extra set by
                    // VerifyEmailCodeActivity.openResetPassword.
                    presenter.submitPassword(password, getIntent().getStringExtra("session"), pageType);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.initView();
    }

    @Override
    public void finishReset() {
        // RESULT_OK tells the verify screen to finish as well.
        setResult(RESULT_OK);
        finish();
    }

    private class PasswordWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This checks the raw text, so a field holding only spaces still enables the button.
            // The click handler then trims it and applies the length rule.
            if (!TextUtils.isEmpty(binding.accountEdit.getText())
                    && !TextUtils.isEmpty(binding.verifyCodeEdit.getText())) {
                binding.confirmButton.setEnabled(true);
            } else {
                binding.confirmButton.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
