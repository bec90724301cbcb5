/*
 * Holds typed references to the views of the item_dialog_list layout: a LinearLayout root with an
 * image view and a text view. The inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by ID and throws if one is absent, so a constructed instance has every field
 * set.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sm.textwriter.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDialogListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final AppCompatTextView textView;

  private ItemDialogListBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView selectedIcon, @NonNull final AppCompatTextView textView) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters, and the root is attached
    // afterwards by hand. Because of that, a true attachToParent needs a non-null parent for
    // addView.
    final View root = inflater.inflate(R.layout.item_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogListBinding bind(@NonNull final View rootView) {
    int id;
    // id keeps the last ID tried, so breaking out of the block names the first missing view. For
    // example, with ivSelected found but tvText absent, the message carries the resource name of
    // tvText.
    missingId: {
      id = R.id.ivSelected;
      final AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }
      id = R.id.tvText;
      final AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new ItemDialogListBinding((LinearLayout) rootView, selectedIcon, textView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
