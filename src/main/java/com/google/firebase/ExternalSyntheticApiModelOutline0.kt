package com.google.firebase

import android.app.Notification
import android.content.Context
import android.content.res.loader.ResourcesLoader
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId

import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout

/**
 * Notification.Builder(Context, String) needs API 26; associateId is used as the channel ID, and a
 * notification whose channel does not exist is not shown.
 */
fun newNotificationBuilder(context: Context, associateId: String): Notification.Builder {
    return Notification.Builder(context, associateId)
}

/**
 * ResourcesLoader exists only from API 30, so callers must check the SDK level first.
 */
fun newResourcesLoader(): ResourcesLoader {
    return ResourcesLoader()
}

fun getSnackbarWindowInsets(snackbarBaseLayout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
    // Null while the view is not attached to a window.
    return snackbarBaseLayout.rootWindowInsets
}

fun getTextInputAutofillId(textInputLayout: TextInputLayout): AutofillId? {
    return textInputLayout.autofillId
}

fun doNothing() {
}

fun setBottomAppBarAmbientShadowColor(bottomAppBar: BottomAppBar, i: Int) {
    bottomAppBar.outlineAmbientShadowColor = i
}

fun setNavigationItemDefaultFocusHighlight(navigationBarItemView: NavigationBarItemView, z: Boolean) {
    navigationBarItemView.defaultFocusHighlightEnabled = z
}

/**
 * Needs API 33; the offsets are left, top, right, bottom in pixels.
 */
fun setSearchBarHandwritingBoundsOffsets(searchBar: SearchBar, f: Float, f2: Float, f3: Float, f4: Float) {
    searchBar.setHandwritingBoundsOffsets(f, f2, f3, f4)
}

fun provideTextInputAutofillStructure(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int) {
    textInputLayout.onProvideAutofillStructure(viewStructure, i)
}

fun doNothingElse() {
}

fun setBottomAppBarSpotShadowColor(bottomAppBar: BottomAppBar, i: Int) {
    bottomAppBar.outlineSpotShadowColor = i
}

fun provideTextInputVirtualStructure(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int) {
    textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i)
}
