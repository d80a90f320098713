/*
 * Lays out each page with a title bar above its content, opens pages of the app by URL with
 * matching slide or fade animations, and moves page data as JSON. pageIntent turns a URL into an
 * intent that only this package can answer. getIntentData decodes what the caller sent, and
 * setResult encodes what goes back. Each start or finish call is followed at once by
 * overrideTransition, which picks the animation for that step.
 */
package app.core.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

import app.core.AppContext;
import app.core.widget.TitleBar;
import app.net.async.ApiService;

/**
 * Base activity with the native title bar above the page's content, page transitions by code,
 * and pages opened by URL. Data travels between pages as JSON in the "data" extra or the URL's "data" parameter.
 */
public class TitleBarActivity extends FragmentActivity {
    /** Transition codes of startActivity and finish. */
    public static final int TRANSITION_PUSH = 1;
    public static final int TRANSITION_FADE = 2;
    public static final int TRANSITION_POP = 3;
    public static final int TRANSITION_DISMISS = 4;
    public static final int TRANSITION_PRESENT = 5;

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitleBar is the override point; a bar a subclass returns in hidden mode is still
        // added, but as gone.
        titleBar = initTitleBar();
        // The bar goes beside the content frame, so android.R.id.content keeps only the page.
        View content = findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) content.getParent();
        // 44 dp in pixels for this screen, for example 132 px at a density of 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        // Inserting at the content's index moves the content one place down, so the bar comes
        // before it in the parent.
        parent.addView(titleBar, parent.indexOfChild(content), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    protected TitleBar initTitleBar() {
        return new TitleBar(this, TitleBar.MODE_NATIVE);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public ApiService getApiService() {
        return AppContext.getInstance().getApiService();
    }

    public void finish(int transition) {
        finish();
        // overridePendingTransition only takes effect right after finish or startActivity, so it
        // must follow them as here.
        overrideTransition(transition);
    }

    public void startActivity(Intent intent, int transition) {
        startActivity(intent);
        overrideTransition(transition);
    }

    public void startActivityForResult(Intent intent, int requestCode, int transition) {
        startActivityForResult(intent, requestCode);
        overrideTransition(transition);
    }

    /**
     * Opens a page of this app by its URL: a "costpro://" page or a web address.
     */
    public void startActivity(String url) {
        startActivity(url, null, 0);
    }

    /**
     * @param data     handed to the page as the "data" extra (JSON unless it is a String)
     * @param openType 0 pushes the page, 1 presents it
     */
    public void startActivity(String url, Object data, int openType) {
        // Any openType other than 1, such as 0, pushes.
        startActivity(pageIntent(url, data), openType == 1 ? TRANSITION_PRESENT : TRANSITION_PUSH);
    }

    public void startActivityForResult(String title, String url, int requestCode, int openType) {
        Intent intent = pageIntent(url, null);
        // The title goes in its own extra; this path never sets a data extra.
        intent.putExtra("title", title);
        startActivityForResult(intent, requestCode, openType == 1 ? TRANSITION_PRESENT : TRANSITION_PUSH);
    }

    private Intent pageIntent(String url, Object data) {
        // A web address opens the web container (costpro://web), its address in the "url" extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("http") ? "costpro://web" : url));
        // Limiting the intent to this package means only this app's activities can resolve it.
        intent.setPackage(getPackageName());
        if (url.startsWith("http")) intent.putExtra("url", url);
        // A String passes as it stands, so a caller can hand in JSON already encoded; anything
        // else goes through Gson, e.g. a map {id=7} becomes {"id":7}.
        if (data != null) intent.putExtra("data", data instanceof String ? (String) data : new Gson().toJson(data));
        return intent;
    }

    /**
     * The "data" extra (else the page URL's "data" query parameter) decoded as the given type, or null without one.
     */
    public Object getIntentData(Type type) {
        String data = getIntent().getStringExtra("data");
        if (data == null && getIntent().getData() != null) data = getIntent().getData().getQueryParameter("data");
        // Gson's parse errors are not caught here, so malformed JSON throws to the caller.
        return data == null ? null : new Gson().fromJson(data, type);
    }

    public void setResult(int resultCode, Map<String, Object> data) {
        // The map travels as JSON in the "data" extra, the same key getIntentData reads on the way
        // in.
        setResult(resultCode, new Intent().putExtra("data", new Gson().toJson(data)));
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void overrideTransition(int transition) {
        // Opening steps slide the new page in from the left while the old one fades; closing steps
        // fade the lower page in while the closing one slides out to the right; any other code,
        // such as 0, turns animation off.
        switch (transition) {
            case TRANSITION_PUSH:
            case TRANSITION_PRESENT:
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
                break;
            case TRANSITION_FADE:
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case TRANSITION_POP:
            case TRANSITION_DISMISS:
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
                break;
            default:
                overridePendingTransition(0, 0);
        }
    }
}
