/*
 * Shortcuts for obtaining ViewBindings: a lazy binding for activities and an auto-clearing
 * delegate for fragments.
 */
package com.jalvevel.ecards.ui

import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T: ViewBinding> ComponentActivity.viewBinding(bindingInflater: (LayoutInflater) -> T) : Lazy<T> {
	// NONE means no locking, so the binding should be read only from the UI thread.
	return lazy(LazyThreadSafetyMode.NONE) {
		bindingInflater.invoke(layoutInflater)
	}
}

/**
 * The binding is built from the fragment's view on first read and cleared when that view is
 * destroyed.
 */
fun <T: ViewBinding> Fragment.viewBindingWithBinder(binder: (View) -> T) = FragmentAutoClearedValueBinding(binder)
