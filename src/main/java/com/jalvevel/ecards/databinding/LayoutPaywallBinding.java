/*
 * Binds the layout_paywall layout: a ConstraintLayout root holding two MaterialButtons, an
 * ImageButton, an ImageView and two TextViews. bind looks up the six children in a fixed order,
 * stops at the first one missing and throws a NullPointerException that names it. On success all
 * seven fields are set and final. inflate creates the tree and defers to bind, so both entry
 * points run the same checks.
 */
package com.jalvevel.ecards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvevel.ecards.R;

public final class LayoutPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAds;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final ImageView ivCardPreview;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvOr;

  private LayoutPaywallBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAds,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnSubscribe,
      @NonNull ImageView ivCardPreview, @NonNull TextView tvAction, @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.btnAds = btnAds;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.ivCardPreview = ivCardPreview;
    this.tvAction = tvAction;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent only shapes the layout params during inflation. addView below attaches the root and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaywallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // The order is btn_ads, btn_close, btn_subscribe, iv_card_preview, tv_action, tv_or. For
    // example, if btn_subscribe is missing, id holds btn_subscribe at the break, the last three
    // are never searched and the message ends in :id/btn_subscribe.
    missingId: {
      id = R.id.btn_ads;
      // The generic result is cast to MaterialButton on assignment, so a view of another type
      // under this id throws ClassCastException instead of reaching the missing-view error.
      MaterialButton btnAds = ViewBindings.findChildViewById(rootView, id);
      if (btnAds == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_card_preview;
      ImageView ivCardPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCardPreview == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutPaywallBinding((ConstraintLayout) rootView, btnAds, btnClose, btnSubscribe,
          ivCardPreview, tvAction, tvOr);
    }
    // getResourceName turns the id left by the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
