/*
 * Each function forwards its arguments to one Android framework or Material Components member and
 * returns that member's result unchanged. Several of these members exist only on newer API levels.
 * No state is shared between the functions, and they can be called in any order.
 */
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
 * Notification.Builder(Context, String) needs API 26; a notification whose channel does not exist
 * is not shown.
 */
fun newNotificationBuilder(context: Context, channelId: String): Notification.Builder {
    return Notification.Builder(context, channelId)
}

fun newResourcesLoader(): ResourcesLoader {
    // ResourcesLoader exists from API 30; a new loader holds no resource providers until some are
    // added to it.
    return ResourcesLoader()
}

fun getSnackbarWindowInsets(snackbarBaseLayout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
    // rootWindowInsets is null while the view is not attached to a window.
    return snackbarBaseLayout.rootWindowInsets
}

fun getTextInputAutofillId(textInputLayout: TextInputLayout): AutofillId? {
    // View.autofillId is available from API 26.
    return textInputLayout.autofillId
}

fun doNothing() {
}

fun setBottomAppBarAmbientShadowColor(bottomAppBar: BottomAppBar, color: Int) {
    // The outline shadow color properties used here and in the spot-shadow setter exist from API
    // 28.
    bottomAppBar.outlineAmbientShadowColor = color
}

fun setNavigationItemDefaultFocusHighlight(navigationBarItemView: NavigationBarItemView, enabled: Boolean) {
    navigationBarItemView.defaultFocusHighlightEnabled = enabled
}

fun setSearchBarHandwritingBoundsOffsets(searchBar: SearchBar, left: Float, top: Float, right: Float, bottom: Float) {
    // The offsets are in pixels and extend the area that accepts stylus handwriting; this method
    // exists from API 34.
    searchBar.setHandwritingBoundsOffsets(left, top, right, bottom)
}

fun provideTextInputAutofillStructure(textInputLayout: TextInputLayout, viewStructure: ViewStructure, flags: Int) {
    textInputLayout.onProvideAutofillStructure(viewStructure, flags)
}

fun doNothingElse() {
}

fun setBottomAppBarSpotShadowColor(bottomAppBar: BottomAppBar, color: Int) {
    bottomAppBar.outlineSpotShadowColor = color
}

fun provideTextInputVirtualStructure(textInputLayout: TextInputLayout, viewStructure: ViewStructure, flags: Int) {
    textInputLayout.onProvideAutofillVirtualStructure(viewStructure, flags)
}
