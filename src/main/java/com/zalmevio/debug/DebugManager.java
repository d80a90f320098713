/*
 * Keeps one lazily created manager that owns at most one floating agent view and one console view,
 * showing or removing them according to flags stored through ParamUtils. init reads the stored
 * flags, setDebugMode toggles the agent and saves the choice, and destroy removes both views.
 * launchTargetActivity, which the agent's double tap calls, starts the activity named by
 * setLaunchActivity.
 */
package com.zalmevio.debug;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.AppContext;
import app.util.AppUtils;
import app.util.ParamUtils;

public class DebugManager {
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile DebugManager instance;
    private Context context;
    private DebugFloatView agentView;
    private ConsoleView consoleView;
    private String launchActivityName;

    public static DebugManager getInstance() {
        if (instance == null) {
            synchronized (DebugManager.class) {
                if (instance == null) {
                    instance = new DebugManager(AppContext.getInstance());
                }
            }
        }
        return instance;
    }

    private DebugManager(Context context) {
        // Keeping the application context lets the singleton outlive any activity without holding
        // one.
        this.context = context.getApplicationContext();
    }

    private void showConsole() {
        if (consoleView == null) {
            consoleView = new ConsoleView(context);
        }
    }

    private void showAgent() {
        if (agentView == null) {
            agentView = new DebugFloatView(context);
        }
    }

    private void hideAgent() {
        if (agentView != null) {
            agentView.hide();
            agentView = null;
        }
    }

    private void hideConsole() {
        if (consoleView != null) {
            consoleView.hide();
            consoleView = null;
        }
    }

    public DebugFloatView getAgentView() {
        return agentView;
    }

    public void setLaunchActivity(Class<?> clz) {
        launchActivityName = clz.getName();
    }

    public void setDebugMode(boolean isShow) {
        if (isShow) {
            showAgent();
        } else {
            hideAgent();
        }
        // Saved after toggling; until it is first saved, isDebugMode falls back to whether the app
        // is debuggable.
        ParamUtils.putBoolean(context, "debug_mode", isShow);
    }

    public boolean isDebugMode() {
        return ParamUtils.getBoolean(context, "debug_mode", AppUtils.isDebuggable(context));
    }

    public boolean isConsoleSwitchOn() {
        return ParamUtils.getBoolean(context, "console_switch", false);
    }

    public void destroy() {
        hideAgent();
        hideConsole();
    }

    public void init() {
        if (isDebugMode()) {
            showAgent();
        }
        if (isConsoleSwitchOn()) {
            showConsole();
        }
    }

    public void launchTargetActivity() {
        // Does nothing until setLaunchActivity has stored a name.
        if (!TextUtils.isEmpty(launchActivityName)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context, launchActivityName));
            // Required because the application context is not an activity and has no task to join.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
