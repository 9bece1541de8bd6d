/*
 * Builds the scrollable settings column in Compose. It shows section headers and tappable rows for
 * a premium offer, support email, rating, a developer page, the other apps in allApps, this app's
 * social links and the legal pages. DrawerHeader draws each header and DrawerItem draws each row
 * from a DrawerItemData. Every row's click first runs its own action through the Context helpers,
 * then calls onItemClick, then calls onSettingClick with the matching SettingType, so a caller can
 * react to any tap and still tell which entry was chosen. Which rows appear depends on isPremium,
 * on whether onPremiumClick is given, and on how the running package name matches allApps entries.
 */
package com.garlero.rolly.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.resources.R
import com.garlero.rolly.settings.data.SettingType
import com.garlero.rolly.settings.data.allApps
import com.garlero.rolly.ui.utils.openAppInPlayStore
import com.garlero.rolly.ui.utils.openUrl
import com.garlero.rolly.ui.utils.supportEmail

/**
 * Target of the header that opens the app-list section; as a top-level const without a modifier it
 * is public, so other code can reach it too.
 */
const val URL_DEV_PAGE = "https://play.google.com/store/apps/dev?id=0000000000000000000"

/**
 * Bold section title. When onClick is null, then() receives the empty Modifier, so the header has
 * no click handling and no trailing arrow; passing a handler turns on both.
 */
@Composable
private fun DrawerHeader(text: String, onClick: (() -> Unit)? = null) {
    Row(
        Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) lets the title fill the spare width, which pushes the optional arrow to the
        // row's far end.
        Text(
            text,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp
        )
        if (onClick != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_next),
                contentDescription = "arrow"
            )
        }
    }
}


/**
 * Fixed 48dp row with a 24dp icon and a bold title. The defaults give a row that does nothing when
 * tapped, because onClick is an empty lambda.
 */
@Composable
private fun DrawerItem(
    data: DrawerItemData = DrawerItemData(),
    onTrailing: @Composable (() -> Unit)? = null,
    onClick: () -> Unit = {}
) {
    // clickable comes before padding, so the padded area around the icon and text also takes taps.
    Row(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onClick.invoke() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Tinted rows draw the icon as a monochrome Icon in the primary color. Untinted rows use
        // Image, which keeps the drawable's own colors; the companion-app rows pass false for this
        // reason.
        if (data.applyIconTint) {
            Icon(
                painter = painterResource(id = data.iconResId),
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.primary,
                contentDescription = "drawable icon",
            )
        } else {
            Image(
                painter = painterResource(id = data.iconResId),
                modifier = Modifier.size(24.dp),
                contentDescription = "drawable icon",
            )
        }
        Spacer(Modifier.width(16.dp))
        Text(
            data.title,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // The weighted spacer is added only together with a trailing slot, so without onTrailing
        // the title stays right beside the icon.
        if (onTrailing != null) {
            Spacer(modifier = Modifier.weight(1f))
            onTrailing.invoke()
        }
    }
}


/**
 * versionName and extraInfo are used only for the support email. applyIconTint is passed on to
 * every fixed row but not to the companion-app rows.
 */
@Composable
fun SettingsContent(
    modifier: Modifier = Modifier,
    versionName: String,
    isPremium: Boolean = false,
    applyIconTint: Boolean = true,
    onPremiumClick: (() -> Unit)? = null,
    onItemClick: () -> Unit = {},
    extraInfo: String = "",
    onSettingClick: (SettingType) -> Unit = {}
) {
    // Captured by the click lambdas, and its packageName decides which allApps entry counts as the
    // current app.
    val ctx = LocalContext.current
    // Scrolls vertically because the height grows with the size of allApps. The app list leaves
    // out the entry whose packageName equals the running app's, so an app never lists itself; that
    // same match later supplies this app's social links.
    Column(
        modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //app header
        DrawerHeader(stringResource(com.ixnerex.localize.R.string.settings_title))
        //premium
        if (onPremiumClick != null && !isPremium) {
            // Shown only when a handler is supplied and the user is not premium. For example,
            // isPremium = true hides it even when onPremiumClick is set.
            DrawerItem(
                DrawerItemData(
                    R.drawable.ic_drawer_premium,
                    applyIconTint,
                    stringResource(com.ixnerex.localize.R.string.settings_try_premium)
                ),
                onClick = {
                    onPremiumClick.invoke()
                    onItemClick.invoke()
                    onSettingClick.invoke(SettingType.Premium)
                }
            )
        }

        //write to dev group
        val subject = stringResource(
            com.ixnerex.localize.R.string.support_subject_general,
            stringResource(id = ctx.applicationInfo.labelRes)
        )

        // The subject is resolved above, during composition, because stringResource is composable
        // and cannot be called inside this click lambda. It fills the support template with the
        // app label taken from applicationInfo.labelRes.
        DrawerItem(
            DrawerItemData(
                R.drawable.ic_drawer_email,
                applyIconTint,
                stringResource(com.ixnerex.localize.R.string.settings_email)
            ),
            onClick = {
                ctx.supportEmail(subject, versionName = versionName, extraInfo = extraInfo)
                onItemClick.invoke()
                onSettingClick.invoke(SettingType.Support)
            }
        )

        //rate
        DrawerItem(
            DrawerItemData(
                R.drawable.ic_drawer_rate,
                applyIconTint,
                stringResource(com.ixnerex.localize.R.string.settings_rate)
            ),
            onClick = {
                ctx.openAppInPlayStore()
                onItemClick.invoke()
                onSettingClick.invoke(SettingType.RateUs)
            }
        )

        //All our apps
        DrawerHeader(stringResource(com.ixnerex.localize.R.string.settings_try_apps), onClick = {
            ctx.openUrl(URL_DEV_PAGE)
            onItemClick.invoke()
            onSettingClick.invoke(SettingType.DevPage)
        })
        //companion apps
        allApps.filter { it.packageName != ctx.packageName }.forEach { appInfo ->
            DrawerItem(
                DrawerItemData(appInfo.iconResId, false, appInfo.name),
                onClick = {
                    ctx.openAppInPlayStore(appInfo.packageName)
                    onItemClick.invoke()
                    onSettingClick.invoke(SettingType.App(appInfo.packageName))
                }
            )
        }

        //socnet urls for this version
        allApps.find { it.packageName == ctx.packageName }?.let { appInfo ->
            //links to this app's socs
            if (appInfo.hasSocialUrl) {
                //follow us
                DrawerHeader(stringResource(com.ixnerex.localize.R.string.settings_follow_us))
                // The follow-us section exists only when the running package matches an allApps
                // entry whose hasSocialUrl is true. Within it, each link row is added only if its
                // own URL is non-null.
                appInfo.instUrl?.let { url ->
                    DrawerItem(
                        DrawerItemData(
                            R.drawable.ic_instagram_monochrome,
                            applyIconTint,
                            stringResource(com.ixnerex.localize.R.string.instagram)
                        ),
                        onClick = {
                            ctx.openUrl(url)
                            onItemClick.invoke()
                            onSettingClick.invoke(SettingType.Instagram)
                        }
                    )
                }
                // Independent of the row above, so an entry may show either link, both, or
                // neither.
                appInfo.ttUrl?.let { url ->
                    DrawerItem(
                        DrawerItemData(
                            R.drawable.ic_tiktok_monochrome,
                            applyIconTint,
                            stringResource(com.ixnerex.localize.R.string.tiktok)
                        ),
                        onClick = {
                            ctx.openUrl(url)
                            onItemClick.invoke()
                            onSettingClick.invoke(SettingType.TikTok)
                        }
                    )
                }
            }
        }
        //legals
        DrawerHeader(stringResource(com.ixnerex.localize.R.string.settings_legal))
        // The URL is read with ctx.getString when the row is tapped rather than with
        // stringResource, since this lambda runs outside composition.
        DrawerItem(
            DrawerItemData(
                R.drawable.ic_drawer_terms,
                applyIconTint,
                stringResource(com.ixnerex.localize.R.string.settings_terms)
            ),
            onClick = {
                ctx.openUrl(ctx.getString(com.ixnerex.localize.R.string.url_terms))
                onItemClick.invoke()
                onSettingClick.invoke(SettingType.Eula)
            }
        )
        // Reuses the terms icon. Only the title, the URL resource and the reported
        // SettingType.Privacy tell it apart from the row above.
        DrawerItem(
            DrawerItemData(
                R.drawable.ic_drawer_terms,
                applyIconTint,
                stringResource(com.ixnerex.localize.R.string.drawer_item_privacy)
            ),
            onClick = {
                ctx.openUrl(ctx.getString(com.ixnerex.localize.R.string.url_privacy))
                onItemClick.invoke()
                onSettingClick.invoke(SettingType.Privacy)
            }
        )

    }
}
