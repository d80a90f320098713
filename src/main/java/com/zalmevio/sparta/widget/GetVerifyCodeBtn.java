/*
 * A Button that runs a sixty-second countdown. startCountDown disables it and starts the timer,
 * each tick goes to CountDownListener, and on finish the text switches to the retry string and the
 * button is enabled again. The countdown text itself is left to the listener.
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.zalmevio.sparta.R;

public class GetVerifyCodeBtn extends Button {

    private VerifyCountDownTimer timer;

    private CountDownListener listener;
    private Context context;

    public GetVerifyCodeBtn(Context context) {
        this(context, null);
    }

    public GetVerifyCodeBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupButton();
    }

    private void setupButton() {
        setText(context.getString(R.string.user_get_verification_code));
        // 60,000 ms in 1,000 ms steps gives about one tick per second; the single timer is reused
        // on every start.
        timer = new VerifyCountDownTimer(1000 * 60, 1000);
    }

    public void cancelCountDown() {
        // Stops the timer only; the button stays disabled and the listener's onFinish is not
        // called.
        timer.cancel();
    }

    public void startCountDown() {
        timer.start();
        setEnabled(false);
    }

    public void setOnCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public interface CountDownListener {
        public void onFinish();

        public void onTick(long millisUntilFinished);
    }

    class VerifyCountDownTimer extends CountDownTimer {

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setText(context.getString(R.string.user_again_verification_code));
            setEnabled(true);
            // Called without a null check, so setOnCountDownListener must come before
            // startCountDown.
            listener.onFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Same precondition as onFinish: a listener must already be set.
            listener.onTick(millisUntilFinished);
        }

    }

}
