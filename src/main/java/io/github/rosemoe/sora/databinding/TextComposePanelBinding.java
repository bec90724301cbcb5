/*
 * Typed holder for the text compose panel layout: copy, cut, paste and select-all buttons, a
 * horizontal scroll view, and a LinearLayout root. inflate builds the tree from the layout
 * resource and calls bind. bind looks up the five children in a fixed order and stops at the first
 * one that is absent, so the exception always names a single missing id even when several are
 * gone.
 */
package io.github.rosemoe.sora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.github.rosemoe.sora.R;

import androidx.viewbinding.ViewBindings;

public final class TextComposePanelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button panelBtnCopy;

  @NonNull
  public final Button panelBtnCut;

  @NonNull
  public final Button panelBtnPaste;

  @NonNull
  public final Button panelBtnSelectAll;

  @NonNull
  public final HorizontalScrollView panelHv;

  /**
   * panelRoot is the same object as rootView, exposed as a public field beside getRoot.
   */
  @NonNull
  public final LinearLayout panelRoot;

  private TextComposePanelBinding(@NonNull LinearLayout rootView, @NonNull Button panelBtnCopy,
      @NonNull Button panelBtnCut, @NonNull Button panelBtnPaste, @NonNull Button panelBtnSelectAll,
      @NonNull HorizontalScrollView panelHv, @NonNull LinearLayout panelRoot) {
    this.rootView = rootView;
    this.panelBtnCopy = panelBtnCopy;
    this.panelBtnCut = panelBtnCut;
    this.panelBtnPaste = panelBtnPaste;
    this.panelBtnSelectAll = panelBtnSelectAll;
    this.panelHv = panelHv;
    this.panelRoot = panelRoot;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextComposePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextComposePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_compose_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextComposePanelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception can name the missing view.
    int id;
    // Lookups run in declaration order; for example, if both the cut and paste buttons are
    // missing, id still holds the cut button's id when the block is left.
    missingId: {
      id = R.id.panel_btn_copy;
      Button panelBtnCopy = ViewBindings.findChildViewById(rootView, id);
      if (panelBtnCopy == null) {
        break missingId;
      }

      id = R.id.panel_btn_cut;
      Button panelBtnCut = ViewBindings.findChildViewById(rootView, id);
      if (panelBtnCut == null) {
        break missingId;
      }

      id = R.id.panel_btn_paste;
      Button panelBtnPaste = ViewBindings.findChildViewById(rootView, id);
      if (panelBtnPaste == null) {
        break missingId;
      }

      id = R.id.panel_btn_select_all;
      Button panelBtnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (panelBtnSelectAll == null) {
        break missingId;
      }

      id = R.id.panel_hv;
      HorizontalScrollView panelHv = ViewBindings.findChildViewById(rootView, id);
      if (panelHv == null) {
        break missingId;
      }

      // The root itself is reused here instead of being looked up as a child, so a layout whose
      // root is not a LinearLayout throws ClassCastException on this line.
      LinearLayout panelRoot = (LinearLayout) rootView;

      return new TextComposePanelBinding((LinearLayout) rootView, panelBtnCopy, panelBtnCut,
          panelBtnPaste, panelBtnSelectAll, panelHv, panelRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
