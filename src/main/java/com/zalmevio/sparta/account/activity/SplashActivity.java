/*
 * Shows the splash layout, fades it from 30% to full opacity over 800 ms, then waits 1000 more ms
 * and fades into LoginActivity or HomeActivity depending on whether AccountManager reports a
 * logged-in user. Back is ignored while the splash runs.
 */
package com.zalmevio.sparta.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.core.widget.TitleBar;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.session.AccountManager;

public class SplashActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        startSplashAnimation();
    }

    @Override
    protected TitleBar initTitleBar() {
        return new TitleBar(this, TitleBar.MODE_HIDDEN);
    }

    /**
     * Left empty so back cannot close the splash before it routes on.
     */
    @Override
    public void onBackPressed() {

    }

    // 动画效果
    public void startSplashAnimation() {
        AlphaAnimation anim = new AlphaAnimation(0.3f, 1.0f);
        anim.setDuration(800);
        findViewById(R.id.splash_screen_layout).startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The login state is read when the fade ends, not when the delayed runnable fires.
                final boolean isLogin = AccountManager.getInstance().isLoggedIn();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent;
                        if (!isLogin) {
                            intent = new Intent(SplashActivity.this, LoginActivity.class);
                        } else {
                            intent = new Intent(SplashActivity.this, HomeActivity.class);
                        }
                        startActivity(intent, TRANSITION_FADE);
                        finish(TRANSITION_FADE);
                    }
                }, 1000);
            }
        });
    }
}
