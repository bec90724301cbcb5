/*
 * Binds a Toolbar-rooted view to typed handles for four image views and a title text view. bind
 * resolves each child by ID and throws, naming the first missing view. ivEnd and tvToolbarTitle
 * are taken from the imported R class, and the other three IDs from the fully qualified one. The
 * toolbar field is the root itself.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.module.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView inAppIcon;

  @NonNull
  public final AppCompatImageView rateHomeIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleView;

  private ToolbarBinding(@NonNull final Toolbar rootView, @NonNull final AppCompatImageView endIcon,
      @NonNull final AppCompatImageView inAppIcon,
      @NonNull final AppCompatImageView rateHomeIcon, @NonNull final AppCompatImageView shareIcon,
      @NonNull final Toolbar toolbar, @NonNull final AppCompatTextView titleView) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.inAppIcon = inAppIcon;
    this.rateHomeIcon = rateHomeIcon;
    this.shareIcon = shareIcon;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull final View rootView) {
    int id;
    // id tracks each attempt, so the error names the first absent ID in the order ivEnd, ivInApp,
    // ivRateHome, ivShare, tvToolbarTitle.
    missingId: {
      id = R.id.ivEnd;
      final AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }
      id = com.sm.textwriter.R.id.ivInApp;
      final AppCompatImageView inAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppIcon == null) {
        break missingId;
      }
      id = com.sm.textwriter.R.id.ivRateHome;
      final AppCompatImageView rateHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateHomeIcon == null) {
        break missingId;
      }
      id = com.sm.textwriter.R.id.ivShare;
      final AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }
      // The cast runs before the title lookup. A root that is not a Toolbar therefore throws
      // ClassCastException here, before the tvToolbarTitle check is reached.
      final Toolbar toolbar = (Toolbar) rootView;
      id = R.id.tvToolbarTitle;
      final AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      return new ToolbarBinding((Toolbar) rootView, endIcon, inAppIcon, rateHomeIcon, shareIcon,
          toolbar, titleView);
    }
    // The message names whichever ID ended the block. So a missing tvToolbarTitle is reported by
    // its own name, even though all four images were found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
