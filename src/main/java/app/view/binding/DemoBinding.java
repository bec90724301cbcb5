/*
 * Holds typed references to the logo, description, name, navigate and skip views of the
 * activity_demo layout. Both inflate overloads end in bind, which checks the five ids in order;
 * the constructor is private, so a DemoBinding only exists once every view has been found.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sm.textwriter.R;

import androidx.viewbinding.ViewBindings;

public final class DemoBinding {
    private final RelativeLayout rootView;

    public final AppCompatImageView logo;
    public final AppCompatTextView description;
    public final AppCompatTextView name;
    public final AppCompatTextView navigate;
    public final AppCompatTextView skip;

    private DemoBinding(
        RelativeLayout rootView,
        AppCompatImageView logo,
        AppCompatTextView description,
        AppCompatTextView name,
        AppCompatTextView navigate,
        AppCompatTextView skip
    ) {
        this.rootView = rootView;
        this.logo = logo;
        this.description = description;
        this.name = name;
        this.navigate = navigate;
        this.skip = skip;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DemoBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates with no parent and no attaching, so the root gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    public static DemoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, because with attach set
        // to true the inflater would return parent instead of the inflated root that bind needs;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DemoBinding bind(View rootView) {
        int id;
        // Each lookup reassigns id before searching, so on failure the shared throw below reports
        // exactly the id that came back null; e.g. if ivLogo and tvDescription are present but
        // tvName is absent, the message names tvName and tvNavigate is never searched.
        id = R.id.ivLogo;
        AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo != null) {
            id = R.id.tvDescription;
            AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.tvName;
                AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
                if (name != null) {
                    id = R.id.tvNavigate;
                    AppCompatTextView navigate = ViewBindings.findChildViewById(rootView, id);
                    if (navigate != null) {
                        id = R.id.tvSkip;
                        AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
                        if (skip != null) {
                            // The cast assumes the layout's root is a RelativeLayout; any other
                            // root type throws ClassCastException here.
                            return new DemoBinding(
                                (RelativeLayout) rootView,
                                logo,
                                description,
                                name,
                                navigate,
                                skip
                            );
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
