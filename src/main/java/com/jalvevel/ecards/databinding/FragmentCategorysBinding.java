/*
 * Binds the fragment_categorys layout: a FrameLayout root holding a ProgressBar, a ViewPager and a
 * TabLayout. bind looks the three children up in a fixed order and stops at the first one missing,
 * so only that id is reported even if later ones are missing too. On success every field is
 * non-null and the binding can be used at once. inflate builds the tree and defers to bind.
 */
package com.jalvevel.ecards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvevel.ecards.R;

public final class FragmentCategorysBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar AllProgress;

  @NonNull
  public final ViewPager CardViewPager;

  @NonNull
  public final TabLayout TabAddressist;

  private FragmentCategorysBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar AllProgress,
      @NonNull ViewPager CardViewPager, @NonNull TabLayout TabAddressist) {
    this.rootView = rootView;
    this.AllProgress = AllProgress;
    this.CardViewPager = CardViewPager;
    this.TabAddressist = TabAddressist;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategorysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The optional addView below does that, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_categorys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorysBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    // Lookups run in the order _allProgress, _cardViewPager, _tabAddressist. For example, if the
    // ViewPager is absent, id holds _cardViewPager when the break fires and the TabLayout is never
    // searched for.
    missingId: {
      id = com.jalvevel.lite.R.id._allProgress;
      ProgressBar AllProgress = ViewBindings.findChildViewById(rootView, id);
      if (AllProgress == null) {
        break missingId;
      }

      id = com.jalvevel.lite.R.id._cardViewPager;
      ViewPager CardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (CardViewPager == null) {
        break missingId;
      }

      id = com.jalvevel.lite.R.id._tabAddressist;
      TabLayout TabAddressist = ViewBindings.findChildViewById(rootView, id);
      if (TabAddressist == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentCategorysBinding((FrameLayout) rootView, AllProgress, CardViewPager,
          TabAddressist);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
