/*
 * Collects a phone number and an email, checks both, and asks the presenter to send a verification
 * code, either for account activation or for a password reset. The "page_type" extra picks the
 * title, the header and the operation name. The presenter calls navigateToVerify, which opens
 * VerifyEmailCodeActivity with request code 100. A RESULT_OK from that screen is passed up and
 * closes this one. A shared TextWatcher enables the button only while both fields hold text.
 */
package com.zalmevio.sparta.account.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.account.login.SendVerifyCodePresenter;
import com.zalmevio.sparta.account.view.EmailCheckView;
import com.zalmevio.sparta.databinding.ActivationFormBinding;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.util.ValidationUtils;

/**
 * 使用邮箱激活和重置密码
 */

public class EmailCheckActivity extends BasePresenterActivity<SendVerifyCodePresenter> implements EmailCheckView, View.OnClickListener {
    /**
     * Comes from the "page_type" extra; "forget" and "activate" are the values handled here.
     */
    private String pageType;
    private ActivationFormBinding binding;


    @Override
    public SendVerifyCodePresenter createPresenter() {
        return new SendVerifyCodePresenter(getApiService());
    }

    @Override
    public void navigateToVerify(String sid, String phone, String email,
                                 String operation) {
        // The session id, page type and the entered phone and email are all passed on to the
        // verification screen.
        Intent intent = new Intent(this, VerifyEmailCodeActivity.class);
        intent.putExtra("sessionId", sid);
        intent.putExtra("page_type", pageType);
        intent.putExtra("telephone", phone);
        intent.putExtra("email", email);
        intent.putExtra("operation", operation);
        startActivityForResult(intent, 100);
    }


    @Override
    public void initView() {
        binding=DataBindingUtil.setContentView(this, R.layout.activity_email_check);
        binding.setClickListener(this);
        getTitleBar().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                finish();
            }
        });
        pageType = getIntent().getStringExtra("page_type");
        // A page_type other than "forget" or "activate" leaves the header as the layout defines
        // it.
        if (pageType.equals("forget")) {
            showForgetStep();
        } else if (pageType.equals("activate")) {
            showActivateStep();
        }
        InputWatcher watcher =new InputWatcher();
        binding.phoneEdit.addTextChangedListener(watcher);
        binding.emailEdit.addTextChangedListener(watcher);
        binding.phoneEdit.requestFocus();
    }

    private void showActivateStep() {
        getTitleBar().setTitle(getString(R.string.verify_account));
        binding.activationHead.getRoot().setVisibility(View.VISIBLE);
        setViewColor();
    }

    private void showForgetStep() {
        getTitleBar().setTitle(getString(R.string.user_retrieve_password));
        binding.lineTop.setVisibility(View.VISIBLE);
        binding.activationHead.getRoot().setVisibility(View.GONE);
    }

    /**
     * In activate mode every later step in the header is drawn grey, as black_4 with grey circle
     * icons. The cast needs the check-info line's background to be a GradientDrawable.
     */
    private void setViewColor() {
        binding.activationHead.ivSetPswLine.setBackgroundColor(getResources().getColor(R.color.black_4));
        GradientDrawable bgShape = (GradientDrawable) binding.activationHead.ivCheckInfoLine.getBackground();
        bgShape.setColor(getResources().getColor(R.color.black_4));
        binding.activationHead.ivSetPswIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_grey));
        binding.activationHead.ivCheckInfoIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_grey));
        binding.activationHead.tvSetPsw.setTextColor(getResources().getColor(R.color.black_4));
        binding.activationHead.tvCheckInfo.setTextColor(getResources().getColor(R.color.black_4));
    }

    @Override
    public String getNotActiveHint() {
        return getResources().getString(
                R.string.user_phone_not_active_hint);
    }

    @Override
    public String getNotExistentHint() {
        return getString(R.string.user_phone_not_existent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from request 100 is passed back. A cancel leaves this screen
        // open so the input can be retried.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int wrong_hint = 0;
        if (view.getId() == R.id.btn_check_mail) {
            // The phone is validated before the email, so only the first failing check shows its
            // toast, and sending stops there.
            if (!ValidationUtils.isPhoneNumber(binding.phoneEdit.getText().toString().trim())) {
                wrong_hint = R.string.user_phone_error_hint;
                showCenterToast(getString(wrong_hint));
                return;
            }
            if (!ValidationUtils.isEmail(binding.emailEdit.getText()
                    .toString().trim())) {
                wrong_hint = R.string.user_email_check_hint_toast;
                showCenterToast(getString(wrong_hint));
                return;
            }
            String operation = "";

            String phone = binding.phoneEdit.getText().toString().trim();
            String email = binding.emailEdit.getText()
                    .toString().trim();
            // "activate" maps to "UserActive" and "forget" maps to "ResetPassword". Any other page
            // type sends an empty operation.
            if ("activate".equals(pageType)) {
                operation = "UserActive";
            } else if ("forget".equals(pageType)) {
                operation = "ResetPassword";
            }
            // On success the presenter is expected to reply through navigateToVerify, and on
            // failure through the hint getters.
            presenter.sendCode(phone, email, operation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.initView();
    }

    @Override
    public String getStatusHint() {
        return getResources().getString(
                R.string.user_phone_status_hint);
    }

    @Override
    public String getMismatchHint(){
        return getString(R.string.user_phone_email_mismatch);
    }

    /**
     * One instance is attached to both fields, so a change in either one re-checks both.
     */
    private class InputWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The text is trimmed first, so a field with only spaces counts as empty and keeps
            // binding.button disabled.
            if (!TextUtils.isEmpty(binding.phoneEdit.getText()
                    .toString().trim()) && !TextUtils.isEmpty(binding.emailEdit.getText()
                    .toString().trim())) {
                binding.button.setEnabled(true);
            } else {
                binding.button.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
