/*
 * Binds the fragment_native_ad layout, whose root is itself the NativeAdViewContentStream, so
 * rootView and AdNative are the same object. There are no children to look up: bind only checks
 * for null and casts, and inflate creates the view and passes it to bind.
 */
package com.jalvevel.ecards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.jalvevel.ecards.R;

public final class FragmentNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdViewContentStream rootView;

  @NonNull
  public final NativeAdViewContentStream AdNative;

  private FragmentNativeAdBinding(@NonNull NativeAdViewContentStream rootView,
      @NonNull NativeAdViewContentStream AdNative) {
    this.rootView = rootView;
    this.AdNative = AdNative;
  }

  @Override
  @NonNull
  public NativeAdViewContentStream getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. addView below attaches the root when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeAdBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    NativeAdViewContentStream view = (NativeAdViewContentStream) rootView;
    return new FragmentNativeAdBinding((NativeAdViewContentStream) rootView, view);
  }
}
