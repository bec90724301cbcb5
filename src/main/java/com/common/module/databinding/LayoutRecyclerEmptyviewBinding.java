/*
 * Gives typed access to an empty-view layout that is already inflated. bind does no lookup at all:
 * it only casts the view it is given, so the caller must pass the root of the included layout.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binds layout_recycler_emptyview, whose root LinearLayout llEmptyViewMain is its only view with
 * an id; the root is reused, so rootView and llEmptyViewMain are the same object. There are no
 * inflate methods: the layout is included in a screen and bound from that include's root.
 */
public final class LayoutRecyclerEmptyviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyViewMain;

  private LayoutRecyclerEmptyviewBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout llEmptyViewMain) {
    this.rootView = rootView;
    this.llEmptyViewMain = llEmptyViewMain;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerEmptyviewBinding bind(@NonNull final View rootView) {
    // Nothing is looked up below the root, so there is no missing-view case.
    final LinearLayout llEmptyViewMain = (LinearLayout) rootView;
    return new LayoutRecyclerEmptyviewBinding((LinearLayout) rootView, llEmptyViewMain);
  }
}
