/*
 * Binds the item_card layout: a FrameLayout root holding a plain View named fade and two
 * ImageViews, ivDrawee and ivLock. bind resolves the three children in that order, gives up at the
 * first missing one and reports its id by name; otherwise every field is set. fade is kept as a
 * bare View, so a view of any type with that id satisfies its lookup.
 */
package com.jalvevel.ecards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevel.ecards.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fade;

  @NonNull
  public final ImageView ivDrawee;

  @NonNull
  public final ImageView ivLock;

  private ItemCardBinding(@NonNull FrameLayout rootView, @NonNull View fade,
      @NonNull ImageView ivDrawee, @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.fade = fade;
    this.ivDrawee = ivDrawee;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the root. The optional addView does that, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // For example, if iv_drawee is missing, id holds iv_drawee when the break fires and iv_lock is
    // never searched. The error names iv_drawee even if iv_lock is missing too.
    missingId: {
      id = com.jalvevel.lite.R.id.fade;
      View fade = ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = com.jalvevel.lite.R.id.iv_drawee;
      // The generic result is cast to ImageView on assignment, so a view of another type with this
      // id throws ClassCastException rather than reaching the break.
      ImageView ivDrawee = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawee == null) {
        break missingId;
      }

      id = com.jalvevel.lite.R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemCardBinding((FrameLayout) rootView, fade, ivDrawee, ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
