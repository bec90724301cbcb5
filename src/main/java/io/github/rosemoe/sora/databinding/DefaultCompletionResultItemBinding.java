/*
 * Typed holder for the completion result item layout: a LinearLayout root with a description text,
 * an image and a label text. Both inflate overloads build the view tree from the layout resource
 * and pass it to bind. bind looks up each child by id and throws if any is absent, so every public
 * field is non-null once an instance exists.
 */
package io.github.rosemoe.sora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.github.rosemoe.sora.R;

import androidx.viewbinding.ViewBindings;

public final class DefaultCompletionResultItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resultItemDesc;

  @NonNull
  public final ImageView resultItemImage;

  @NonNull
  public final TextView resultItemLabel;

  private DefaultCompletionResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView resultItemDesc, @NonNull ImageView resultItemImage,
      @NonNull TextView resultItemLabel) {
    this.rootView = rootView;
    this.resultItemDesc = resultItemDesc;
    this.resultItemImage = resultItemImage;
    this.resultItemLabel = resultItemLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultCompletionResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultCompletionResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attaching is done by hand below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.default_completion_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultCompletionResultItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception can name the missing view.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw, with
    // id holding the first lookup that returned null.
    missingId: {
      id = R.id.result_item_desc;
      TextView resultItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (resultItemDesc == null) {
        break missingId;
      }

      id = R.id.result_item_image;
      ImageView resultItemImage = ViewBindings.findChildViewById(rootView, id);
      if (resultItemImage == null) {
        break missingId;
      }

      id = R.id.result_item_label;
      TextView resultItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultItemLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new DefaultCompletionResultItemBinding((LinearLayout) rootView, resultItemDesc,
          resultItemImage, resultItemLabel);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
