/*
 * Builds the app's root screen: a modal drawer holding the settings content wraps a Scaffold whose
 * top and bottom bars, navigation host and snackbar host make up the main UI. The current back
 * stack entry feeds derived states that decide whether the bars are shown and whether drawer
 * gestures are on. Snackbar, file-share and camera-permission callbacks are built here from the
 * coroutine scope and the current activity, then handed to RollyNavHost so screens never touch the
 * activity or snackbar host directly. The top bar opens the drawer, and the back key or the
 * settings content closes it.
 */
package com.garlero.rolly.ui

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.app.ActivityCompat
import androidx.navigation.NavDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.apphud.sdk.Apphud
import com.garlero.apphudbuy.HandleConsent
import com.garlero.apphudbuy.billingVm
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.IntentShareVM
import com.garlero.rolly.SaveToGalleryActivity
import com.garlero.rolly.buy.navigateBuyNow
import com.garlero.rolly.nav.RollyNavHost
import com.garlero.rolly.nav.components.BottomNavigationBar
import com.garlero.rolly.nav.components.TopNavigationBar
import com.garlero.rolly.nav.isTabScreen
import com.garlero.rolly.onesignal.NotificationActionVM
import com.garlero.rolly.ui.theme.IsDarkTheme
import com.garlero.rolly.ui.theme.Rolly2Theme
import com.garlero.rolly.ui.utils.zeroWindowInsets
import com.garlero.settings.ui.SettingsContent
import com.ixnerex.commonandroid.utils.localActivity
import java.io.File
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RollyApp(
    shareVm: IntentShareVM,
    notificationActionVM: NotificationActionVM
) {
    val navController = rememberNavController()
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Reading the delegated back stack entry inside derivedStateOf makes this recompute each time
    // navigation changes the entry, with no key needed on remember.
    val currentDestination: NavDestination? by remember {
        derivedStateOf { currentBackStackEntry?.destination }
    }
    // Stays false while no destination exists yet, so neither bar shows until the graph reports
    // its first destination.
    val bottomNavBar: Boolean by remember {
        derivedStateOf {
            currentDestination?.let {
                isTabScreen(it)
            } ?: false
        }
    }

    // Collected as state so that a change in premium status recomposes the top bar and hides or
    // shows its pro button.
    val userPremium by billingVm().userPremium.collectAsState()
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()


    // Gestures are on only when the drawer is already open on a tab screen, so a swipe can close
    // it but never open it; opening goes only through the top bar's drawer callback.
    val enabledGesture = bottomNavBar && drawerState.isOpen
    // While the drawer is open this catches the back key, so back closes the drawer instead of
    // popping the navigation stack; close() suspends, hence the launch.
    BackHandler(enabled = drawerState.isOpen) {
        scope.launch {
            drawerState.close()
        }
    }

    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet(
                drawerShape = RectangleShape,
                drawerContainerColor = MaterialTheme.colorScheme.background,
                drawerTonalElevation = 0.dp,
                windowInsets = zeroWindowInsets,
            ) {
                Rolly2Theme(
                    darkTheme = IsDarkTheme()
                ) {
                    // The user id is read from billingVm each time the drawer content composes.
                    SettingsContent(
                        modifier = Modifier.statusBarsPadding(),
                        versionName = "1.0_b325",
                        userId = billingVm().userId(),
                        drawerClose = {
                            scope.launch {
                                drawerState.close()
                            }
                        }
                    )
                }
            }
        },
        drawerState = drawerState,
        gesturesEnabled = enabledGesture
    ) {
        // Status bars are removed from the content insets because the top bar and drawer apply
        // statusBarsPadding themselves, and the IME is added so innerPadding grows by the keyboard
        // height.
        Scaffold(
            topBar = {
                if (WindowInsets.isImeVisible.not() && bottomNavBar) {
                    // Top and bottom bars share one condition, so opening the keyboard hides both
                    // and the content takes the space they held.
                    TopNavigationBar(
                        modifier = Modifier.statusBarsPadding(),
                        onDrawerCl = {
                            scope.launch {
                                drawerState.open()
                            }
                        },
                        onProCl = {
                            analyticsTracker.trackEvent("main_screen_pro_btn_cl")
                            navController.navigate(navigateBuyNow(false))
                        },
                        buttonVisible = userPremium.not()
                    )
                }
            },
            bottomBar = {
                if (WindowInsets.isImeVisible.not() && bottomNavBar) {
                    // The divider and bar sit in a Column so that the divider draws directly above
                    // the bar.
                    Column {
                        HorizontalDivider()
                        BottomNavigationBar(
                            navController = navController,
                            currentDestination = currentDestination
                        )
                    }
                }
            },
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets
                .exclude(WindowInsets.statusBars)
                .union(WindowInsets.ime),
        ) { innerPadding ->
            val activity = localActivity.current
            // Consent is handled inside the Scaffold content, where the current activity is
            // available.
            HandleConsent(activity = activity)

            // Consuming the insets that innerPadding already covers keeps children that apply
            // inset padding from adding the same space twice.
            val innerPaddingModifier = Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
            // Keyed on scope so the lambda stays the same across recompositions; it launches and
            // returns at once instead of waiting for the snackbar to be dismissed, and the
            // SnackbarResult is dropped.
            val showSnackbar: suspend (String, String?) -> Unit = remember(scope) {
                { text: String, actionLabel: String? ->
                    scope.launch {
                        snackbarHostState.showSnackbar(text, actionLabel)
                    }
                }
            }

            // Keyed on activity so a new activity instance gets a new lambda; the share intent is
            // built by SaveToGalleryActivity from the file and the optional string.
            val shareFile: (File, String?) -> Unit = remember(activity) {
                { file: File, s: String? ->
                    activity.startActivity(SaveToGalleryActivity.getNativeShareIntent(activity, file, s))
                }
            }
            val requestCamera: () -> Unit = remember(activity) {
                {
                    // Request code 0 is fixed, and the grant result goes to the activity's
                    // permission callback rather than back to this lambda.
                    ActivityCompat.requestPermissions(
                        activity,
                        CAMERAX_PERMISSIONS,
                        0
                    )
                }
            }


            // The activity is passed as a lambda, so the nav host calls it when it needs the
            // activity instead of holding the value.
            RollyNavHost(
                modifier = innerPaddingModifier,
                shareVm = shareVm,
                notificationActionVM = notificationActionVM,
                navController = navController,
                showSnackbar = showSnackbar,
                shareFile = shareFile,
                requestCamera = requestCamera,
                getActivity = {
                    activity
                }
            )

            // This is drawn after the nav host and raised with zIndex so snackbars stay above
            // screen content. It adds the navigation bar and IME padding that innerPadding does not
            // already hold, so it sits clear of both.
            CustomSnackbarHost(
                modifier = Modifier
                    .zIndex(1f)
                    .fillMaxSize()
                    .padding(innerPadding)
                    .consumeWindowInsets(innerPadding)
                    .navigationBarsPadding()
                    .imePadding(),
                hostState = snackbarHostState
            )
        }
    }
}

/**
 * Holds only the camera permission, in the array form that ActivityCompat.requestPermissions
 * takes.
 */
val CAMERAX_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
)
