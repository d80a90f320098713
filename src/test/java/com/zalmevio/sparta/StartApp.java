/*
 * Boots the app under Robolectric and prints the visible texts of each screen. It prints the
 * splash first, then advances the main looper's clock and follows the screen the splash started,
 * printing it with the backend address.
 */
package com.zalmevio.sparta;

import com.zalmevio.sparta.account.activity.LoginActivity;
import com.zalmevio.sparta.account.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -B -o test -Dtest=StartApp): the app starts against the backend stand-in,
 * the splash opens the first screen, and what that screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("== " + splash.getClass().getSimpleName() + "\n" + TestApp.texts(splash.getWindow().getDecorView()));
        // Advances the clock by 2 s so the splash's delayed work runs; follow then fails unless
        // the splash has started LoginActivity.
        TestApp.idleFor(2000);
        LoginActivity login = TestApp.follow(splash, LoginActivity.class);
        System.out.println("== " + login.getClass().getSimpleName() + " (backend " + TestApp.backend().url() + ")\n"
                + TestApp.texts(login.getWindow().getDecorView()));
    }
}
