/*
 * Dialog fragment configured entirely through a Bundle. Builder creates an instance of a given
 * subclass by reflection and stores the layout id, gravity, size, cancelability and a nested
 * argument bundle under fixed keys. onCreate reads those keys back, preferring saved instance
 * state over the original arguments, and onSaveInstanceState writes the same keys so the setup
 * survives recreation. The window is styled in onStart, click listeners set before the view exists
 * are cached until then, and show and dismiss are wrapped to tolerate state loss and repeated
 * shows.
 */
package com.baidu.bcpoem.base.uibase;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.libcommon.uiutil.DialogUtil;

public class BaseDialogFragment extends DialogFragment {
    public View mContentView;
    public int layoutId;
    public int gravity;
    public int width;
    public int height;
    /**
     * The caller's bundle from Builder.bundle, carried nested under the "arguments" key.
     */
    public Bundle myArguments;
    public boolean cancellable = true;
    /**
     * Arbitrary object attached through setObject; it is not written to saved state, so after
     * recreation it is null until set again.
     */
    public Object mObject;
    public Dialog mSavedDialog = null;

    public SparseArray<View.OnClickListener> viewClickListeners = new SparseArray<>();

    private void initArguments(Bundle savedInstanceState) {
        // Saved state wins because it carries the same keys that onSaveInstanceState wrote. With
        // neither bundle, every field keeps its default and layoutId stays 0.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        if (bundle == null) {
            return;
        }

        // These key names must stay identical to those used in onSaveInstanceState and
        // Builder.build.
        layoutId = bundle.getInt("layoutId");
        gravity = bundle.getInt("gravity", 0);
        width = bundle.getInt("width", 0);
        height = bundle.getInt("height", 0);
        myArguments = bundle.getBundle("arguments");
        cancellable = bundle.getBoolean("cancellable", true);
    }

    private void setupClickListeners() {
        for (int i = 0; i < viewClickListeners.size(); i++) {
            setOnClickListener(viewClickListeners.keyAt(i), viewClickListeners.valueAt(i));
        }
    }

    private void setupView() {
        if (getDialog() == null) {
            return;
        }

        final Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null) {
            return;
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A value of 0 selects the defaults: gravity 0 becomes CENTER and size 0 becomes
        // WRAP_CONTENT. Any other value, including MATCH_PARENT (-1), is used as given.
        lp.gravity = gravity == 0 ? Gravity.CENTER : gravity;
        lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        dialogWindow.setAttributes(lp);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Only an exact Gravity.BOTTOM gets the bottom animation; combined flags such as BOTTOM |
        // CENTER_HORIZONTAL do not.
        if (gravity == Gravity.BOTTOM) {
            //noinspection ConstantConditions
            dialogWindow.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        }

        setCancelable(cancellable);

        // onCreateView has already set mContentView by now, so cached listeners are attached to
        // their views here.
        setupClickListeners();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mContentView = inflater.inflate(layoutId, container, false);
        // mSavedDialog holds the dialog from here until onDetach; onStart fills it if it is still
        // null.
        mSavedDialog = getDialog();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        setupView();

        if (mSavedDialog == null) {
            mSavedDialog = getDialog();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Refuses a second show while this instance is attached or being removed, or while any
            // fragment already holds the tag.
            if (isAdded() || isRemoving() || manager.findFragmentByTag(tag) != null) {
                return;
            }
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Allowing state loss keeps a show after onSaveInstanceState from throwing;
            // executePendingTransactions then adds the fragment before show returns.
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
        } catch (Exception e) {
            // Any failure is printed and swallowed, so callers get no signal that the dialog was
            // not shown.
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Every dismissal goes through the state-loss path, so dismissing after the host saved its
        // state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            // ignore
        }
        // Runs even if dismissal threw, so listeners cached before the view existed are dropped
        // and not reapplied on a later start.
        viewClickListeners.clear();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutId", layoutId);
        outState.putInt("gravity", gravity);
        outState.putInt("width", width);
        outState.putInt("height", height);
        outState.putBundle("arguments", myArguments);
        outState.putBoolean("cancellable", cancellable);
    }


    /**
     * 设置控件点击事件，视图未创建时先缓存
     *
     * @param id       控件ID
     * @param listener 点击事件
     */
    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        if (mContentView == null) {
            // Before onCreateView the listener is cached for setupView. Afterwards it is attached
            // at once, and an id missing from the layout is silently ignored.
            viewClickListeners.put(id, listener);
            return;
        }
        View view = mContentView.findViewById(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        this.mObject = object;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DialogUtil.preventDialogMemLeak(this);
        mSavedDialog = null;
    }

    /**
     * Collects dialog settings through chained calls and turns them into the argument bundle of a
     * new fragment instance; cancellable defaults to true and every int defaults to 0.
     */
    public static class Builder {

        public Class<? extends BaseDialogFragment> successor;
        public Bundle arguments;
        public int layoutId;
        public int gravity;
        public int width;
        public int height;
        public boolean cancellable = true;

        public Builder() {
        }

        public Builder with(Class<? extends BaseDialogFragment> on) {
            successor = on;
            return this;
        }

        public Builder bundle(Bundle bundle) {
            this.arguments = bundle;
            return this;
        }

        public Builder layoutId(int id) {
            this.layoutId = id;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder cancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public BaseDialogFragment build() throws NullPointerException {
            if (successor != null) {
                try {
                    // Class.newInstance needs an accessible no-argument constructor on the
                    // subclass; reflection failures are printed and then end in the
                    // NullPointerException below.
                    BaseDialogFragment instance = successor.newInstance();
                    // initArguments reads back exactly these keys; a gravity, width or height of 0
                    // leaves the window defaults in setupView.
                    Bundle bundle = new Bundle();
                    bundle.putInt("layoutId", layoutId);
                    bundle.putInt("gravity", gravity);
                    bundle.putInt("width", width);
                    bundle.putInt("height", height);
                    bundle.putBundle("arguments", arguments);
                    bundle.putBoolean("cancellable", cancellable);
                    instance.setArguments(bundle);
                    return instance;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Fragment.InstantiationException e) {
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
            } else {
                // A missing subclass from with() is reported as IllegalArgumentException, not as
                // the declared NullPointerException.
                throw new IllegalArgumentException("BaseDialogFragment: subclass must not be null!");
            }
            throw new NullPointerException("BaseDialogFragment: Instantiate fragment instance failed.");
        }
    }
}
