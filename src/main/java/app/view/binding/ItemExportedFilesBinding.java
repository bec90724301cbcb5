/*
 * Binds the item_exported_files layout, whose RelativeLayout root contains two image views, a
 * LinearLayout, a file-name text view and a separator View. bind resolves the five children in a
 * fixed order and returns a binding only when all of them are found. inflate builds the tree from
 * the layout resource and delegates to bind, so both entry points end with the same checks.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sm.textwriter.R;

import androidx.viewbinding.ViewBindings;

public final class ItemExportedFilesBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView fileConstantIcon;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final LinearLayout foregroundLayout;

  @NonNull
  public final AppCompatTextView fileNameView;

  @NonNull
  public final View separatorLine;

  private ItemExportedFilesBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView fileConstantIcon,
      @NonNull final AppCompatImageView selectedIcon,
      @NonNull final LinearLayout foregroundLayout, @NonNull final AppCompatTextView fileNameView,
      @NonNull final View separatorLine) {
    this.rootView = rootView;
    this.fileConstantIcon = fileConstantIcon;
    this.selectedIcon = selectedIcon;
    this.foregroundLayout = foregroundLayout;
    this.fileNameView = fileNameView;
    this.separatorLine = separatorLine;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemExportedFilesBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportedFilesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflated root is not attached yet. With attachToParent true, parent must be non-null for
    // the addView call below.
    final View root = inflater.inflate(R.layout.item_exported_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportedFilesBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup sets id before searching, so the exception reports the first missing view in the
    // order ivFileConstant, ivSelected, llForegroundView, tvFileName, vSeparatorLine. For example,
    // if both llForegroundView and vSeparatorLine are absent, the message names only
    // llForegroundView.
    missingId: {
      id = R.id.ivFileConstant;
      final AppCompatImageView fileConstantIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileConstantIcon == null) {
        break missingId;
      }
      id = R.id.ivSelected;
      final AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }
      id = R.id.llForegroundView;
      final LinearLayout foregroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLayout == null) {
        break missingId;
      }
      id = R.id.tvFileName;
      final AppCompatTextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }
      id = R.id.vSeparatorLine;
      final View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout root is not a RelativeLayout, even
      // after all five lookups have succeeded.
      return new ItemExportedFilesBinding((RelativeLayout) rootView, fileConstantIcon,
          selectedIcon, foregroundLayout, fileNameView, separatorLine);
    }
    // getResourceName turns the failing numeric ID into its resource name for the message. An ID
    // that the resources don't contain would make this call throw Resources.NotFoundException
    // instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
