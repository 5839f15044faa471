/*
 * Binds the item_ad layout: a RelativeLayout root that also serves as blockAd, plus a
 * NativeAdViewContentStream child found by id. bind performs the one lookup and throws a
 * NullPointerException naming _adNative if it fails. Otherwise it returns a binding in which
 * rootView and blockAd are the same object. inflate builds the tree and defers to bind.
 */
package com.jalvevel.ecards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.jalvevel.ecards.R;

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NativeAdViewContentStream AdNative;

  @NonNull
  public final RelativeLayout blockAd;

  private ItemAdBinding(@NonNull RelativeLayout rootView, @NonNull NativeAdViewContentStream AdNative,
      @NonNull RelativeLayout blockAd) {
    this.rootView = rootView;
    this.AdNative = AdNative;
    this.blockAd = blockAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // Only _adNative can trigger the break, so it is the only id the error below can name.
    missingId: {
      id = com.jalvevel.lite.R.id._adNative;
      NativeAdViewContentStream AdNative = ViewBindings.findChildViewById(rootView, id);
      if (AdNative == null) {
        break missingId;
      }

      // blockAd is the root, so a cast takes the place of a search. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout blockAd = (RelativeLayout) rootView;

      return new ItemAdBinding((RelativeLayout) rootView, AdNative, blockAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
