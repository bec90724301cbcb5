/*
 * Wraps a single RelativeLayout. bind rejects null, then casts the same view into both rootView
 * and contentLayout, so no child lookup takes place.
 */
package app.view.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RootLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  private RootLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static RootLayoutBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // An argument that is not a RelativeLayout throws ClassCastException here.
    final RelativeLayout contentLayout = (RelativeLayout) rootView;
    return new RootLayoutBinding((RelativeLayout) rootView, contentLayout);
  }
}
