/*
 * Binds the sm_dialog_rate_app layout. Its root is a RelativeLayout, and it holds a SmileRating
 * widget from the smilerating library alongside image, text and container views. bind searches six
 * children by ID in a fixed order and returns a holder only when all are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hsalf.smilerating.SmileRating;
import com.module.R;

import androidx.viewbinding.ViewBindings;

public final class SmDialogRateAppBinding {
  /**
   * Root of the inflated layout, exposed via getRoot; taken by cast, not by lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final SmileRating ratingView;

  /**
   * A child found by ID, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final AppCompatTextView tvLater;

  @NonNull
  public final AppCompatTextView tvRateApp;

  private SmDialogRateAppBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCancel, @NonNull LinearLayout llRateApp,
      @NonNull SmileRating ratingView, @NonNull RelativeLayout rlMain,
      @NonNull AppCompatTextView tvLater, @NonNull AppCompatTextView tvRateApp) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llRateApp = llRateApp;
    this.ratingView = ratingView;
    this.rlMain = rlMain;
    this.tvLater = tvLater;
    this.tvRateApp = tvRateApp;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmDialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmDialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards when requested. That path
    // calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.sm_dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmDialogRateAppBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path with id unchanged. If
    // ratingView is missing, ivCancel and llRateApp were already found and the message names
    // ratingView.
    missingId: {
      id = R.id.ivCancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.ratingView;
      // If the layout holds another class under this ID, the assignment throws ClassCastException rather
      // than the missing-view error.
      SmileRating ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tvLater;
      AppCompatTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      AppCompatTextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) {
        break missingId;
      }

      // rootView is cast here only after every child was found, so a wrong root type surfaces
      // after the child checks.
      return new SmDialogRateAppBinding((RelativeLayout) rootView, ivCancel, llRateApp, ratingView,
          rlMain, tvLater, tvRateApp);
    }
    // Resolves the missing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
