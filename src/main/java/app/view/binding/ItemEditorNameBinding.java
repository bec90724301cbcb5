/*
 * Binds the item_editor_name layout: a LinearLayout root holding a close image and a file-name
 * text view. inflate creates the tree, optionally attaches it, and delegates to bind. bind
 * resolves the two children by ID and throws, naming the first absent one, so every field of a
 * built instance refers to a view in the tree.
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

public final class ItemEditorNameBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView fileNameView;

  private ItemEditorNameBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView closeIcon, @NonNull final LinearLayout contentLayout,
      @NonNull final AppCompatTextView fileNameView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.fileNameView = fileNameView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemEditorNameBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorNameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false but with the real parent lets the root take the parent's
    // layout parameters. addView then attaches it, which requires parent to be non-null.
    final View root = inflater.inflate(R.layout.item_editor_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorNameBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      final AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      // contentLayout is the root itself, cast rather than looked up, so it can't be missing. A
      // root that is not a LinearLayout throws ClassCastException here.
      final LinearLayout contentLayout = (LinearLayout) rootView;
      id = R.id.tvFileName;
      final AppCompatTextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }
      return new ItemEditorNameBinding((LinearLayout) rootView, closeIcon, contentLayout, fileNameView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
