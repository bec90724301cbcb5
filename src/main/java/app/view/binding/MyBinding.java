/*
 * Wraps the activity_my layout, which exposes no child views, only its RelativeLayout root through
 * getRoot.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sm.textwriter.R;

public final class MyBinding {
    private final RelativeLayout rootView;

    private MyBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyBinding bind(View rootView) {
        // With no child lookups, this null check is bind's only validation; a non-null root that
        // is not a RelativeLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MyBinding((RelativeLayout) rootView);
    }
}
