/*
 * Wraps the activity_consent layout so callers reach its loading image and name text through typed
 * fields instead of repeated lookups. inflate builds the view tree and passes it to bind, which
 * finds each required child and either returns a filled binding or throws naming the first absent
 * id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sm.textwriter.R;

import androidx.viewbinding.ViewBindings;

public final class ConsentBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView loadingImage;
    public final AppCompatTextView name;

    private ConsentBinding(
        ConstraintLayout rootView,
        AppCompatImageView loadingImage,
        AppCompatTextView name
    ) {
        this.rootView = rootView;
        this.loadingImage = loadingImage;
        this.name = name;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConsentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can derive layout params
        // from it while attaching stays under the flag below; when attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.activity_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConsentBinding bind(View rootView) {
        int id;
        id = R.id.ivLoading;
        AppCompatImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
        if (loadingImage != null) {
            id = R.id.tvName;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name != null) {
                return new ConsentBinding((ConstraintLayout) rootView, loadingImage, name);
            }
        }
        // id still holds whichever lookup failed, so the message names that view, e.g. tvName when
        // ivLoading was found but tvName was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
