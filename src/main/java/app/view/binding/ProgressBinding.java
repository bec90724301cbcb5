/*
 * Gives typed access to a progress layout: a card, a Lottie animation and a message text within a
 * RelativeLayout root. It offers only bind, so it is created from an already inflated view, as
 * EditorBinding does with its incProgress include.
 */
package app.view.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.sm.textwriter.R;

import androidx.viewbinding.ViewBindings;

public final class ProgressBinding {
    private final RelativeLayout rootView;

    public final CardView background;
    public final LottieAnimationView animation;
    /**
     * container is the same RelativeLayout object as rootView, set from the same cast in bind.
     */
    public final RelativeLayout container;
    public final AppCompatTextView message;

    private ProgressBinding(
        RelativeLayout rootView,
        CardView background,
        LottieAnimationView animation,
        RelativeLayout container,
        AppCompatTextView message
    ) {
        this.rootView = rootView;
        this.background = background;
        this.animation = animation;
        this.container = container;
        this.message = message;
    }

    public static ProgressBinding bind(View rootView) {
        int id;
        id = R.id.cvWhiteBg;
        CardView background = ViewBindings.findChildViewById(rootView, id);
        if (background != null) {
            id = R.id.lottieAnimationHeartBeat;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation != null) {
                // The root itself is used as container, so this cast fails with ClassCastException
                // if the included layout's root is not a RelativeLayout, before tvProgressMessage
                // is searched.
                RelativeLayout container = (RelativeLayout) rootView;
                id = R.id.tvProgressMessage;
                AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
                if (message != null) {
                    return new ProgressBinding((RelativeLayout) rootView, background, animation, container, message);
                }
            }
        }
        // id holds the absent lookup, e.g. tvProgressMessage when the card and animation were both
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
