package com.zalmevio.sparta;

/**
 * Robolectric starts this in place of SpartaApplication (its "Test" + application name rule): the
 * real application, with the backend stand-in started and the app's domain settings pointed at it
 * first, as the debug screen would set them, before onCreate loads DomainConfig.
 */
public class TestSpartaApplication extends SpartaApplication {
    @Override
    public void onCreate() {
        TestApp.start(this);
        super.onCreate();
    }
}
