/*
 * Property delegate that builds a fragment's ViewBinding on first read and caches it. It drops the
 * cache when the view lifecycle is destroyed, so the next view gets a fresh binding.
 */
package com.jalvevel.ecards.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentAutoClearedValueBinding<T : ViewBinding>(val binder: (View) -> T) : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

	private var _value: T? = null

	override fun onDestroy(owner: LifecycleOwner) {
		_value = null
	}

	override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
		// requireView throws if the fragment has no view, so this delegate can only be read
		// between view creation and destruction.
		return _value ?: binder(thisRef.requireView()).also {
			setValue(thisRef, it)
		}
	}

	private fun setValue(fragment: Fragment, value: T) {
		// The observer is attached to the current view lifecycle, so onDestroy fires when the view
		// goes, not the fragment.
		fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
		_value = value
		fragment.viewLifecycleOwner.lifecycle.addObserver(this)
	}
}
