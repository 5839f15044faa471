/*
 * Binds the fragment_cards layout: a RelativeLayout root holding a RecyclerView found by the id
 * rv_cards. The inflate overloads build the view tree and pass its root to bind. bind looks up the
 * child and fails with a named error if it is absent; otherwise it stores both views in final
 * fields for the caller.
 */
package com.jalvevel.ecards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevel.ecards.R;

public final class FragmentCardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvCards;

  private FragmentCardsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvCards) {
    this.rootView = rootView;
    this.rvCards = rvCards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // A break leaves this block with id still holding the failed lookup, so control reaches the
    // error below only when a child is missing.
    missingId: {
      id = com.jalvevel.lite.R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentCardsBinding((RelativeLayout) rootView, rvCards);
    }
    // For example, if rv_cards is absent the message reads "Missing required view with ID:
    // <package>:id/rv_cards", since getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
