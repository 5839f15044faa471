/*
 * Inflates or wraps the card paywall layout, whose root is a FrameLayout, and exposes its included
 * paywall as a nested LayoutPaywallBinding. Both inflate overloads end in bind. bind looks up the
 * include by id and throws NullPointerException naming that id when it is absent.
 */
package com.jalvevel.ecards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevel.ecards.R;

/**
 * Binding for the card paywall screen: the included paywall layout is required.
 */
public final class ActivityCardPaywallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutPaywallBinding layoutPaywall;

  private ActivityCardPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutPaywallBinding layoutPaywall) {
    this.rootView = rootView;
    this.layoutPaywall = layoutPaywall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that bind receives the layout's own root. Attaching is
    // then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardPaywallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the missing-view path fall through to one throw that reports the
    // resource name of the id held in id.
    missingId: {
      id = R.id.layout_paywall;
      View layoutPaywall = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaywall == null) {
        break missingId;
      }
      LayoutPaywallBinding binding_layoutPaywall = LayoutPaywallBinding.bind(layoutPaywall);

      // The cast holds only if the given root is a FrameLayout; bind on any other view type throws
      // ClassCastException.
      return new ActivityCardPaywallBinding((FrameLayout) rootView, binding_layoutPaywall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
