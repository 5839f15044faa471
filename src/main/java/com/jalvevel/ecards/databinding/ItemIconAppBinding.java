/*
 * Binds the item_icon_app layout: a LinearLayout root that doubles as linLay, with an ImageView
 * and a TextView found by id beneath it. bind resolves _appImg then _appTxt and throws a
 * NullPointerException naming the first one missing. On success rootView and linLay refer to the
 * same object. inflate creates the views and hands the root to bind.
 */
package com.jalvevel.ecards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevel.ecards.R;

public final class ItemIconAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView AppImg;

  @NonNull
  public final TextView AppTxt;

  @NonNull
  public final LinearLayout linLay;

  private ItemIconAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView AppImg,
      @NonNull TextView AppTxt, @NonNull LinearLayout linLay) {
    this.rootView = rootView;
    this.AppImg = AppImg;
    this.AppTxt = AppTxt;
    this.linLay = linLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_icon_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconAppBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // If both children are absent, only _appImg is reported because its check comes first.
    missingId: {
      id = com.jalvevel.lite.R.id._appImg;
      ImageView AppImg = ViewBindings.findChildViewById(rootView, id);
      if (AppImg == null) {
        break missingId;
      }

      id = com.jalvevel.lite.R.id._appTxt;
      TextView AppTxt = ViewBindings.findChildViewById(rootView, id);
      if (AppTxt == null) {
        break missingId;
      }

      // linLay is the root, so it is cast rather than looked up. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout linLay = (LinearLayout) rootView;

      return new ItemIconAppBinding((LinearLayout) rootView, AppImg, AppTxt, linLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
