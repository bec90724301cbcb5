/*
 * Binds the root and the child views of the layout_advertisement layout. inflate creates the view
 * tree and hands its root to bind. bind finds seventeen children by ID in a fixed order, takes
 * rlAdLayout from the root itself, and builds a holder of public final fields. The first child not
 * found ends the search and raises a NullPointerException naming that ID, so a binding object
 * exists only when every view was present.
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

import com.module.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutAdvertisementBinding {
  /**
   * Same instance as rlAdLayout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView addPrivacy;

  @NonNull
  public final AppCompatImageView ivAds1;

  @NonNull
  public final AppCompatImageView ivAds2;

  @NonNull
  public final AppCompatImageView ivAds3;

  @NonNull
  public final AppCompatImageView ivAds4;

  @NonNull
  public final LinearLayout llAds1;

  @NonNull
  public final LinearLayout llAds2;

  @NonNull
  public final LinearLayout llAds3;

  @NonNull
  public final LinearLayout llAds4;

  @NonNull
  public final LinearLayout llHorizontal1;

  @NonNull
  public final LinearLayout llHorizontal2;

  /**
   * Refers to the root view, not a descendant; no ID lookup is made for it.
   */
  @NonNull
  public final RelativeLayout rlAdLayout;

  @NonNull
  public final RelativeLayout rlPolicy;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView tvAds1;

  @NonNull
  public final AppCompatTextView tvAds2;

  @NonNull
  public final AppCompatTextView tvAds3;

  @NonNull
  public final AppCompatTextView tvAds4;

  /**
   * Private, so instances come only from bind, which passes only views it actually found.
   */
  private LayoutAdvertisementBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView addPrivacy, @NonNull AppCompatImageView ivAds1,
      @NonNull AppCompatImageView ivAds2, @NonNull AppCompatImageView ivAds3,
      @NonNull AppCompatImageView ivAds4, @NonNull LinearLayout llAds1,
      @NonNull LinearLayout llAds2, @NonNull LinearLayout llAds3, @NonNull LinearLayout llAds4,
      @NonNull LinearLayout llHorizontal1, @NonNull LinearLayout llHorizontal2,
      @NonNull RelativeLayout rlAdLayout, @NonNull RelativeLayout rlPolicy,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView tvAds1,
      @NonNull AppCompatTextView tvAds2, @NonNull AppCompatTextView tvAds3,
      @NonNull AppCompatTextView tvAds4) {
    this.rootView = rootView;
    this.addPrivacy = addPrivacy;
    this.ivAds1 = ivAds1;
    this.ivAds2 = ivAds2;
    this.ivAds3 = ivAds3;
    this.ivAds4 = ivAds4;
    this.llAds1 = llAds1;
    this.llAds2 = llAds2;
    this.llAds3 = llAds3;
    this.llAds4 = llAds4;
    this.llHorizontal1 = llHorizontal1;
    this.llHorizontal2 = llHorizontal2;
    this.rlAdLayout = rlAdLayout;
    this.rlPolicy = rlPolicy;
    this.textView = textView;
    this.tvAds1 = tvAds1;
    this.tvAds2 = tvAds2;
    this.tvAds3 = tvAds3;
    this.tvAds4 = tvAds4;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. The view is
    // then added by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the error path below with id still set to the
    // ID just searched. With ivAds3 missing, for instance, ivAds1 and ivAds2 are found, the search
    // stops at ivAds3, and the error names ivAds3 even if later views are also absent.
    missingId: {
      id = R.id.addPrivacy;
      // Each assignment assumes the layout declares that exact widget class. A different class throws
      // ClassCastException rather than reaching the missing-ID path.
      AppCompatImageView addPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (addPrivacy == null) {
        break missingId;
      }

      id = R.id.ivAds1;
      AppCompatImageView ivAds1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAds1 == null) {
        break missingId;
      }

      id = R.id.ivAds2;
      AppCompatImageView ivAds2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAds2 == null) {
        break missingId;
      }

      id = R.id.ivAds3;
      AppCompatImageView ivAds3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAds3 == null) {
        break missingId;
      }

      id = R.id.ivAds4;
      AppCompatImageView ivAds4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAds4 == null) {
        break missingId;
      }

      id = R.id.llAds1;
      LinearLayout llAds1 = ViewBindings.findChildViewById(rootView, id);
      if (llAds1 == null) {
        break missingId;
      }

      id = R.id.llAds2;
      LinearLayout llAds2 = ViewBindings.findChildViewById(rootView, id);
      if (llAds2 == null) {
        break missingId;
      }

      id = R.id.llAds3;
      LinearLayout llAds3 = ViewBindings.findChildViewById(rootView, id);
      if (llAds3 == null) {
        break missingId;
      }

      id = R.id.llAds4;
      LinearLayout llAds4 = ViewBindings.findChildViewById(rootView, id);
      if (llAds4 == null) {
        break missingId;
      }

      id = R.id.llHorizontal1;
      LinearLayout llHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal1 == null) {
        break missingId;
      }

      id = R.id.llHorizontal2;
      LinearLayout llHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal2 == null) {
        break missingId;
      }

      // Cast without a lookup. A root of another type throws ClassCastException here, before
      // rlPolicy and the text views are searched.
      RelativeLayout rlAdLayout = (RelativeLayout) rootView;

      id = R.id.rlPolicy;
      RelativeLayout rlPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicy == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The tvAds views are checked after all image and container groups, not slot by slot. So if
      // both llAds2 and tvAds1 are missing, the error names llAds2.
      id = R.id.tvAds1;
      AppCompatTextView tvAds1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAds1 == null) {
        break missingId;
      }

      id = R.id.tvAds2;
      AppCompatTextView tvAds2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAds2 == null) {
        break missingId;
      }

      id = R.id.tvAds3;
      AppCompatTextView tvAds3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAds3 == null) {
        break missingId;
      }

      id = R.id.tvAds4;
      AppCompatTextView tvAds4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAds4 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; rootView and rlAdLayout are passed as
      // the same object.
      return new LayoutAdvertisementBinding((RelativeLayout) rootView, addPrivacy, ivAds1, ivAds2,
          ivAds3, ivAds4, llAds1, llAds2, llAds3, llAds4, llHorizontal1, llHorizontal2, rlAdLayout,
          rlPolicy, textView, tvAds1, tvAds2, tvAds3, tvAds4);
    }
    // id holds the failed lookup's ID; getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
