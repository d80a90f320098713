/*
 * Gives fragments the API service that the Application object provides.
 */
package app.core.ui;

import android.support.v4.app.Fragment;

import app.core.AppContext;
import app.net.async.ApiService;

/**
 * Base fragment with the app's API service.
 */
public class AppFragment extends Fragment {
    public ApiService getApiService() {
        return AppContext.getInstance().getApiService();
    }
}
