/*
 * Typed holder for the magnifier popup layout: a LinearLayout root holding one image view. inflate
 * builds the tree from the layout resource and calls bind, which returns an instance only if the
 * image view is found. Otherwise it throws an exception naming the missing id.
 */
package io.github.rosemoe.sora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.github.rosemoe.sora.R;

import androidx.viewbinding.ViewBindings;

public final class MagnifierPopupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView magnifierImageView;

  private MagnifierPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView magnifierImageView) {
    this.rootView = rootView;
    this.magnifierImageView = magnifierImageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagnifierPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagnifierPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent and no attaching, as in the one-argument overload, the root gets no
    // layout params from a parent.
    View root = inflater.inflate(R.layout.magnifier_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagnifierPopupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.magnifier_image_view;
      ImageView magnifierImageView = ViewBindings.findChildViewById(rootView, id);
      if (magnifierImageView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root view has another type.
      return new MagnifierPopupBinding((LinearLayout) rootView, magnifierImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
