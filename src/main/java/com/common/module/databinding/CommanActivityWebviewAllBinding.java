/*
 * View binding for the web view screen. inflate builds the view tree, and bind looks up each
 * required child by id. The result is a holder whose fields are never null; if a child is missing,
 * bind throws and names the first id it could not find. PrivacyPolicyActivity uses the
 * one-argument inflate before it calls setContentView.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.module.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds comman_activity_webview_all: a toolbar row (back icon ivEnd, title tvToolbarTitle) above
 * the WebView wvAll. The WebView sits in a LinearLayout, so its layout params are margin params.
 */
public final class CommanActivityWebviewAllBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final WebView wvAll;

  private CommanActivityWebviewAllBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView ivEnd, @NonNull final AppCompatTextView tvToolbarTitle,
      @NonNull final WebView wvAll) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wvAll = wvAll;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passing no parent and no attach means the caller places the root itself, as setContentView
    // does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed with attach set to false, so here it only supplies layout params;
    // adding the root to it happens explicitly below.
    final View root = inflater.inflate(R.layout.comman_activity_webview_all, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommanActivityWebviewAllBinding bind(@NonNull final View rootView) {
    int id;
    // id is updated before each lookup so the exception names the first missing view.
    missingId: {
      id = R.id.ivEnd;
      final AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }
      id = R.id.tvToolbarTitle;
      final AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }
      id = R.id.wvAll;
      final WebView wvAll = ViewBindings.findChildViewById(rootView, id);
      if (wvAll == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new CommanActivityWebviewAllBinding((LinearLayout) rootView, ivEnd, tvToolbarTitle,
          wvAll);
    }
    // getResourceName turns the numeric id into its full resource name, one ending in id/wvAll for
    // example, so the message is readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
