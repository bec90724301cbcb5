/*
 * Binds the views of the activity_exit layout. inflate builds the layout and passes its root to
 * bind, which looks up each required child by ID and packs the results into one holder of final
 * fields. A failed lookup stops bind at that ID and raises an exception naming it, so callers get
 * either a fully populated binding or none at all.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.module.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityExitBinding {
  /**
   * Same object as rlRoot; kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final AppCompatTextView btnYes;

  @NonNull
  public final LinearLayout llExitButtonLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlExitActivityRoot;

  /**
   * The layout's root view itself, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlServerAdvertise;

  @NonNull
  public final AppCompatTextView tvMessage;

  private ActivityExitBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnNo, @NonNull AppCompatTextView btnYes,
      @NonNull LinearLayout llExitButtonLayout, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlExitActivityRoot, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlServerAdvertise, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.llExitButtonLayout = llExitButtonLayout;
    this.rlContent = rlContent;
    this.rlExitActivityRoot = rlExitActivityRoot;
    this.rlRoot = rlRoot;
    this.rlServerAdvertise = rlServerAdvertise;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards when asked. Because addView is called
    // on parent, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first ID that was not found. For example, if btnYes is absent, the search stops
    // there, the error names btnYes, and the later views are never checked.
    missingId: {
      id = R.id.btnNo;
      AppCompatTextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      AppCompatTextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.llExitButtonLayout;
      LinearLayout llExitButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llExitButtonLayout == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlExitActivityRoot;
      RelativeLayout rlExitActivityRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlExitActivityRoot == null) {
        break missingId;
      }

      // Needs no lookup. The cast throws ClassCastException if the layout's root is another type.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlServerAdvertise;
      RelativeLayout rlServerAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (rlServerAdvertise == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ActivityExitBinding((RelativeLayout) rootView, btnNo, btnYes, llExitButtonLayout,
          rlContent, rlExitActivityRoot, rlRoot, rlServerAdvertise, tvMessage);
    }
    // Turns the numeric ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
