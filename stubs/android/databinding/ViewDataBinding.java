// Stand-in for the Android data binding runtime: the base of the generated bindings. It finds the
// layout's views (tags "layout/<name>_0" and "binding_N", ids of sViewsWithIds, included layouts),
// keeps the binding on its root view and runs executeBindings when a binding asks for a rebind.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding implements Observable {

    /** Keyed tag under which a root view keeps its binding; the plain tag is the code's. */
    private static final int BINDING_TAG = com.zalmevio.sparta.R.id.dataBinding;
    private static final String BINDING_NUMBER_START = "binding_";

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> mCallbacks;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(BINDING_TAG);
    }

    /** An included binding asks its container to rebind, which also runs the included one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Schedules executePendingBindings on the main looper, once until it runs. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUIThreadHandler.post(mRebindRunnable);
    }

    /** Runs the pending bindings now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        synchronized (this) {
            mPendingRebind = false;
        }
        mUIThreadHandler.removeCallbacks(mRebindRunnable);
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new CallbackRegistry<>(
                        new CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
                            @Override
                            public void onNotifyCallback(Observable.OnPropertyChangedCallback callback,
                                    Observable sender, int propertyId, Void arg) {
                                callback.onPropertyChanged(sender, propertyId);
                            }
                        });
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    /** Tells the registered callbacks that the property with this BR id changed. */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }

    /**
     * Finds the views of an inflated layout: slot 0 and the "binding_N" tagged views by their tag,
     * the others by their id in viewsWithIds; a layout included under a tagged view becomes the
     * binding of that layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int index = parseTagInt(tag, tag.lastIndexOf('_') + 1);
            if (index >= 0) {
                isBound = true;
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = index;
            }
        } else if (tag != null && tag.startsWith(BINDING_NUMBER_START)) {
            int index = parseTagInt(tag, BINDING_NUMBER_START.length());
            if (index >= 0) {
                isBound = true;
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = index;
            }
        }
        if (!isBound && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        String[] includedNames = includes == null || indexInIncludes < 0 ? null : includes.layouts[indexInIncludes];
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (includedNames != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.startsWith("layout/") && childTag.endsWith("_0")) {
                    String name = childTag.substring("layout/".length(), childTag.length() - 2);
                    int k = java.util.Arrays.asList(includedNames).indexOf(name);
                    if (k >= 0) {
                        int index = includes.indexes[indexInIncludes][k];
                        if (bindings[index] == null) {
                            bindings[index] = DataBindingUtil.bind(bindingComponent, child,
                                    includes.layoutIds[indexInIncludes][k]);
                        }
                        continue;
                    }
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int parseTagInt(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return -1;
            }
        }
        return Integer.parseInt(tag.substring(start));
    }

    /** Which layouts are included under which slot, and the slots their bindings take. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
