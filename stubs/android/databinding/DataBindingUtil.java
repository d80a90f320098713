// Stand-in for the Android data binding runtime: inflates or takes a layout's root and returns its
// binding, made by the app's generated mapper (com.zalmevio.sparta.DataBinderMapperImpl).
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static MergedDataBinderMapper sMapper;

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            MergedDataBinderMapper mapper = new MergedDataBinderMapper();
            mapper.addMapper("com.zalmevio.sparta.DataBinderMapperImpl");
            sMapper = mapper;
        }
        return sMapper;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            // inflate returned the parent; the layout's root is the child it just added
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(null, view, layoutId);
    }

    /**
     * Inflates the layout with the activity's content frame as parent, makes it the activity's
     * content view (through the activity's own setContentView) and binds it.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View root = activity.getLayoutInflater().inflate(layoutId, content, false);
        activity.setContentView(root);
        return bind(null, root, layoutId);
    }

    /** The binding already made for this root, or a new one for the layout its tag names. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/") || !((String) tag).endsWith("_0")) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String name = ((String) tag).substring("layout/".length(), ((String) tag).length() - 2);
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(null, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }
}
