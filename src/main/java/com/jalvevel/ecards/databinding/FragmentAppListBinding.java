/*
 * Wraps the fragment_app_list layout, whose root is itself a GridView, so the binding holds one
 * object under two names: rootView and activityAppListGridViewList. Callers either inflate the
 * layout through the inflate overloads, which end in bind, or pass an already inflated view
 * straight to bind.
 */
package com.jalvevel.ecards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvevel.ecards.R;

public final class FragmentAppListBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView activityAppListGridViewList;

  private FragmentAppListBinding(@NonNull GridView rootView,
      @NonNull GridView activityAppListGridViewList) {
    this.rootView = rootView;
    this.activityAppListGridViewList = activityAppListGridViewList;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always leaves the root detached, and a given parent only shapes its layout params.
    // Attaching is a separate step below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the grid is the root. The cast throws ClassCastException
    // if the root is not a GridView.
    GridView view = (GridView) rootView;
    return new FragmentAppListBinding((GridView) rootView, view);
  }
}
