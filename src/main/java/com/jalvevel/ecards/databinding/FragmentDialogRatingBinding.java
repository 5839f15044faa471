/*
 * Binds the fragment_dialog_rating layout: a RelativeLayout root with a Button and an
 * AppCompatRatingBar below it. inflate creates the views and hands the root to bind. bind resolves
 * both children by id and either returns a binding with all fields set or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.jalvevel.ecards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevel.ecards.R;

public final class FragmentDialogRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button BtnCancel;

  @NonNull
  public final AppCompatRatingBar RatingBar;

  private FragmentDialogRatingBinding(@NonNull RelativeLayout rootView, @NonNull Button BtnCancel,
      @NonNull AppCompatRatingBar RatingBar) {
    this.rootView = rootView;
    this.BtnCancel = BtnCancel;
    this.RatingBar = RatingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, is used only during inflation. Attaching happens separately and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRatingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // _btnCancel is checked before _ratingBar, so when both are absent the error names _btnCancel.
    missingId: {
      id = com.jalvevel.lite.R.id._btnCancel;
      Button BtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (BtnCancel == null) {
        break missingId;
      }

      id = com.jalvevel.lite.R.id._ratingBar;
      AppCompatRatingBar RatingBar = ViewBindings.findChildViewById(rootView, id);
      if (RatingBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentDialogRatingBinding((RelativeLayout) rootView, BtnCancel, RatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
