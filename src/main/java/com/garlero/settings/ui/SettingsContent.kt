/*
 * Builds a scrollable settings drawer in Jetpack Compose from three row building blocks: section
 * headers, icon rows and app rows. SettingsContent lays out the sections in a fixed order: an
 * optional premium or subscription row, an optional watermark toggle, support and store links, an
 * optional list of other apps, legal links, and a version label. Every actionable row runs its
 * action, then drawerClose, then trackSettingItemTap with its SettingType, so callers see closing
 * and analytics in that order. Two Hilt view models supply state: AppsVm provides the app list and
 * AdminOptionsViewModel decides whether the admin label shows.
 */
package com.garlero.settings.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.garlero.settings.data.SettingType
import com.garlero.settings.model.SettingAppInfo
import com.ixnerex.commonandroid.utils.MarketUtils
import com.ixnerex.localize.R
import com.ixnerex.commonandroid.R as MR

const val URL_DEV_PAGE =
    "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"
/**
 * This value ends with the package query parameter, so the premium row appends the app's package
 * name to it when building the final address.
 */
const val URL_MANAGE_SBSCR =
    "https://play.google.com/store/account/subscriptions?package="
const val URL_SBSCR_CENTER =
    "https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid"

/**
 * Renders the whole drawer in one scrolling Column. Optional sections are controlled by nullable
 * parameters: the premium row appears only when onPremiumClick is non-null, and the watermark
 * toggle appears only when waterMarkCheckedState is non-null.
 */
@Composable
fun SettingsContent(
    modifier: Modifier = Modifier,
    versionName: String,
    userId: String = "",
    isUserPremium: Boolean = false,
    applyIconsTint: Boolean = true,
    legalUrls: LegalUrls = LegalUrls(),
    showAppsSection: Boolean = true,
    supportEmail: String = "support@company.example",
    onPremiumClick: (() -> Unit)? = null,
    waterMarkCheckedState: MutableState<Boolean>? = null,
    drawerClose: () -> Unit = {},
    trackSettingItemTap: (SettingType) -> Unit = {},
    customHeader: @Composable ColumnScope.() -> Unit = {},
) {
    val context: Context = LocalContext.current
    val scrollState = rememberScrollState()
    // AppsVm is scoped to the ViewModelStoreOwner found on the hosting view tree rather than the
    // default composition owner. checkNotNull throws IllegalStateException if the view has no such
    // owner.
    val appsVm = hiltViewModel<AppsVm>(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
    val appsState = appsVm.present()
    // This view model uses the default owner from the composition, so it may have a different
    // scope from AppsVm.
    val adminOptionsVm = hiltViewModel<AdminOptionsViewModel>()
    // The flow starts as false, so the admin label stays hidden until the flow emits true.
    val isAdminEnabled by adminOptionsVm.isAdminEnabled().collectAsStateWithLifecycle(false)

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // System padding top
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        
        // The caller's header is drawn below the status bar spacer and above the first section
        // title, so it scrolls with the rest of the drawer.
        customHeader()

        DrawerHeader(text = stringResource(id = R.string.settings))
        // The let only gates on whether a handler exists. The premium flag then picks between the
        // try-premium row and the manage-subscription row.
        onPremiumClick?.let {
            if (!isUserPremium) {
                DrawerItem(
                    data = DrawerItemData(
                        MR.drawable.ic_drawer_premium,
                        applyIconsTint,
                        stringResource(id = R.string.drawer_item_try_premium)
                    ),
                    onItemClick = {
                        onPremiumClick()
                        drawerClose()
                        trackSettingItemTap(SettingType.Premium)
                    }
                )
            } else {
                // Premium users get a link to the Play Store subscription page for this package
                // instead of the purchase flow. onPremiumClick is not called in this branch.
                DrawerItem(
                    data = DrawerItemData(
                        MR.drawable.ic_drawer_premium,
                        applyIconsTint,
                        stringResource(id = R.string.drawer_item_manage_sbscrpt)
                    ),
                    onItemClick = {
                        MarketUtils.openUrl(context, URL_MANAGE_SBSCR + context.packageName)
                        drawerClose()
                        trackSettingItemTap(SettingType.ManageSbscr)
                    }
                )
            }
        }
        // The switch and the row share one MutableState. Its owner sees every change, and the
        // drawer recomposes from the same value.
        waterMarkCheckedState?.let {
            // Tapping the row inverts the current value, while the switch sets the value it
            // reports. Both paths close the drawer and track Watermark, so one tap on either gives
            // one toggle.
            DrawerItem(
                data = DrawerItemData(
                    MR.drawable.ic_drawer_premium,
                    applyIconsTint,
                    stringResource(id = R.string.tool_mode_watermark)
                ),
                trailing = {
                    Switch(
                        checked = waterMarkCheckedState.value,
                        onCheckedChange = {
                            waterMarkCheckedState.value = it
                            drawerClose()
                            trackSettingItemTap(SettingType.Watermark)
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colors.primary,
                            checkedTrackColor = MaterialTheme.colors.primary,
                            uncheckedThumbColor = Color.Gray,
                            uncheckedTrackColor = Color.Gray,
                        )
                    )
                },
                onItemClick = {
                    waterMarkCheckedState.value = !waterMarkCheckedState.value
                    drawerClose()
                    trackSettingItemTap(SettingType.Watermark)
                }
            )
        }
        // The subject is resolved during composition because stringResource is composable and
        // cannot run inside the click lambda. The lambda then captures the finished string. The
        // app label must be declared as a string resource, since labelRes is passed to
        // stringResource.
        val supportSubject = stringResource(
            R.string.support_subject_general,
            stringResource(context.applicationInfo.labelRes)
        )
        // The support row passes version, user id and address to MarketUtils.supportEmail. An
        // empty userId is passed through unchanged.
        DrawerItem(
            data = DrawerItemData(
                MR.drawable.ic_drawer_email,
                applyIconsTint,
                stringResource(id = R.string.drawer_item_support)
            ),
            onItemClick = {
                MarketUtils.supportEmail(
                    context,
                    supportSubject,
                    versionName = versionName,
                    userId = userId,
                    supportEmail = supportEmail
                )
                drawerClose()
                trackSettingItemTap(SettingType.Support)
            }
        )
        DrawerItem(
            data = DrawerItemData(
                MR.drawable.ic_drawer_rate,
                applyIconsTint,
                stringResource(id = R.string.drawer_item_rate_us)
            ),
            onItemClick = {
                MarketUtils.openAppInPlayStore(context)
                drawerClose()
                trackSettingItemTap(SettingType.RateUs)
            }
        )
        // Tinting is forced off here, so the logo is drawn by Image in its own colors whatever
        // applyIconsTint is.
        DrawerItem(
            data = DrawerItemData(
                com.garlero.resources.R.drawable.ic_google_logo,
                false,
                stringResource(id = R.string.drawer_item_subscription_center)
            ),
            onItemClick = {
                MarketUtils.openUrl(context, URL_SBSCR_CENTER)
                drawerClose()
                trackSettingItemTap(SettingType.SubscriptionCenter)
            }
        )
        // The help center address comes from legalUrls, so callers can point it elsewhere without
        // changing this composable.
        DrawerItem(
            data = DrawerItemData(
                MR.drawable.ic_drawer_help_center,
                applyIconsTint,
                stringResource(id = R.string.drawer_item_help_center)
            ),
            onItemClick = {
                MarketUtils.openUrl(context, legalUrls.helpCenter)
                drawerClose()
                trackSettingItemTap(SettingType.HelpCenter)
            }
        )

        // When showAppsSection is false, the header and app rows are skipped, but appsVm is still
        // created above.
        if (showAppsSection) {
            // Passing onClick makes the header tappable and shows its trailing arrow, which opens
            // the developer page.
            DrawerHeader(
                text = stringResource(id = R.string.our_apps),
                onClick = {
                    MarketUtils.openUrl(context, URL_DEV_PAGE)
                    drawerClose()
                    trackSettingItemTap(SettingType.DevPage)
                }
            )
            // One row is emitted per entry in the current app list. An empty list leaves only the
            // header visible.
            appsState.apps.forEach {
                DrawerAppItem(
                    data = it,
                    onItemClick = {
                        MarketUtils.openAppInPlayStore(context, it.packageName)
                        drawerClose()
                        trackSettingItemTap(SettingType.App(it.packageName))
                    }
                )
            }
        }

        DrawerHeader(text = stringResource(id = R.string.legal))
        DrawerItem(
            data = DrawerItemData(
                MR.drawable.ic_drawer_terms,
                applyIconsTint,
                stringResource(id = R.string.drawer_item_terms)
            ),
            onItemClick = {
                MarketUtils.openUrl(context, legalUrls.terms)
                drawerClose()
                trackSettingItemTap(SettingType.Eula)
            }
        )
        DrawerItem(
            data = DrawerItemData(
                MR.drawable.ic_drawer_terms,
                applyIconsTint,
                stringResource(id = R.string.drawer_item_privacy)
            ),
            onItemClick = {
                MarketUtils.openUrl(context, legalUrls.privacy)
                drawerClose()
                trackSettingItemTap(SettingType.Privacy)
            }
        )

        // This small centred label only reflects the view model's flag; nothing in this file turns
        // the flag on.
        if (isAdminEnabled) {
            Text(
                text = "admin options enabled",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = MaterialTheme.colors.onBackground.copy(alpha = 0.5f),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }

        // The interaction source is remembered so the same instance survives recomposition.
        val marker = remember { MutableInteractionSource() }
        // Tapping the version text forwards each tap to markerClicked with no ripple, because
        // indication is null. This leaves no visual sign that the text is tappable.
        Text(
            text = versionName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickable(
                    interactionSource = marker,
                    indication = null,
                    onClick = {
                        adminOptionsVm.markerClicked()
                    }
                ),
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.5f),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
        
        // System padding bottom
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/**
 * Draws a bold section title. When onClick is non-null, the whole row becomes tappable and a
 * trailing arrow is shown. When it is null, neither the click handler nor the arrow is added.
 */
@Composable
fun DrawerHeader(text: String, onClick: (() -> Unit)? = null) {
    val clickModifier = onClick?.let { clickBlock ->
        Modifier.clickable { clickBlock() }
    } ?: Modifier
    // The click modifier is applied before padding, so the 16dp padding is part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(clickModifier)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f stretches the title over the free width, which pushes the arrow to the row's
        // end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        onClick?.let {
            Icon(
                painter = painterResource(com.garlero.resources.R.drawable.ic_arrow_next),
                contentDescription = "arrow",
                tint = MaterialTheme.colors.onBackground
            )
        }
    }
}

/**
 * Draws one fixed-height drawer row: an icon, a title and an optional trailing slot. The whole row
 * handles taps through onItemClick.
 */
@Composable
fun DrawerItem(
    data: DrawerItemData = DrawerItemData(),
    iconShape: Shape = RoundedCornerShape(4.dp),
    trailing: (@Composable () -> Unit)? = null,
    onItemClick: () -> Unit = {}
) {
    // 48dp of height minus 12dp of padding above and below leaves 24dp of content, which matches
    // the icon size. The clickable comes before the padding, so the full 48dp row reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onItemClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With tinting, the drawable is drawn through Icon in the theme's primary color. Without
        // it, Image keeps the drawable's own colors. Both use the same 24dp size and clip shape.
        if (data.applyIconTint) {
            Icon(
                painter = painterResource(data.iconResId),
                contentDescription = "drawable icon",
                modifier = Modifier
                    .size(24.dp)
                    .clip(iconShape),
                tint = MaterialTheme.colors.primary
            )
        } else {
            Image(
                painter = painterResource(data.iconResId),
                contentDescription = "drawable icon",
                modifier = Modifier
                    .size(24.dp)
                    .clip(iconShape)
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = data.title,
            color = MaterialTheme.colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // The weighted spacer is added only when a trailing slot exists. It pushes that content,
        // such as the watermark switch, to the row's end.
        if (trailing != null) {
            Spacer(modifier = Modifier.weight(1f))
            trailing()
        }
    }
}

/**
 * Draws one entry in the apps section with the same layout as DrawerItem. The icon is loaded by
 * Coil's AsyncImage from data.image instead of a local drawable.
 */
@Composable
fun DrawerAppItem(
    data: SettingAppInfo,
    iconShape: Shape = RoundedCornerShape(4.dp),
    onItemClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onItemClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads the image asynchronously. The 24dp size and clip shape keep the row height
        // fixed before and after the image arrives.
        AsyncImage(
            model = data.image,
            contentDescription = "drawable icon",
            modifier = Modifier
                .size(24.dp)
                .clip(iconShape)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = data.name,
            color = MaterialTheme.colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
