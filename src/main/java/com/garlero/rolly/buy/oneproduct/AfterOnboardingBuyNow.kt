/*
 * Builds a single-product paywall screen: it gathers titles, a video, a benefits map, timeline
 * icons, legal links and the shared five-review sample into a BuyNowUIData. It then passes that,
 * with the possibly null paywall data, to OneProductBuyNow. The caller's goBack learns the result,
 * true after a purchase and false after closing. Only the purchase path touches the view model.
 */
package com.garlero.rolly.buy.oneproduct

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.oneproduct.OneProductBuyNow
import com.garlero.apphudbuy.oneproduct.layout.BuyNowUIData
import com.garlero.resources.R
import com.garlero.rolly.buy.random5feedbacks
import com.garlero.settings.ui.LegalUrls
import com.garlero.rolly.ui.theme.dark1
import com.garlero.rolly.ui.utils.stringResource

@Composable
fun AfterOnboardingBuyNow(
    goBack: (Boolean) -> Unit,
    vm: BuyNowRequestPremiumContentVM,
    data: PayWallData?
) {
    val fbId = stringResource(id = R.string.buy_now_facebook_id)
    val fbCallbackId = stringResource(id = R.string.buy_now_facebook_callback_id)

    // mapOf keeps insertion order, so benefits appear in the order written, and each key is a
    // drawable id. Reusing an icon for a second benefit would silently replace the first entry and
    // drop it from the list.
    val benefits = mapOf(
        R.drawable.ic_photo to com.ixnerex.localize.R.string.buy_now_benefit_image_fontly,
        R.drawable.ic_rocket to com.ixnerex.localize.R.string.buy_now_benefit_ai,
        R.drawable.ic_pencil to com.ixnerex.localize.R.string.buy_now_benefit_words,
        R.drawable.ic_voice_edit to com.ixnerex.localize.R.string.buy_now_benefit_chats,
        R.drawable.ic_new_ai to com.ixnerex.localize.R.string.buy_now_benefit_ai_features,
        R.drawable.ic_star to com.ixnerex.localize.R.string.buy_now_benefit_rating_rolly,
    )

    // The array order is what trialTimelineIconsIds receives, so swapping two entries changes
    // which icon appears at which step.
    val pdfRes = arrayOf(
        R.drawable.rolly_img_onboard_buy_0,
        R.drawable.rolly_ic_done,
        R.drawable.rolly_img_onboard_buy_2,
        R.drawable.rolly_ic_undone
    )
    // Header and logo drawables come from the shared resources R, while texts come from the
    // localize module's R, which is why those are fully qualified. A new LegalUrls is built for
    // each of the three links. feedBacks reuses the process-wide sample, so reopening the screen
    // shows the same reviews.
    val oneProductUIData = BuyNowUIData(
        headerResId = R.string.app_name_launcher,
        helpUrl = LegalUrls().helpCenter,
        titleResId = com.ixnerex.localize.R.string.rolly_buy_now_tittle_text,
        bottomTextResId = com.ixnerex.localize.R.string.fontly_buy_now_bottom_text_rolly,
        videoResId = com.garlero.rolly.R.raw.video_buy_now,
        downloadsTextResId = com.ixnerex.localize.R.string.buy_now_title_downloads_rolly,
        reviewsTextResId = com.ixnerex.localize.R.string.buy_now_title_reviews_rolly,
        videoBgColor = dark1,
        trialTimelineIconsIds = pdfRes,
        benefitItems = benefits,
        appLogoResId = R.drawable.ic_toolbar_logo_rolly_night,
        privacyUrl = LegalUrls().privacy,
        termsUrl = LegalUrls().terms,
        buttonBottomPadding = 0.dp,
        feedBacks = random5feedbacks
    )
    // A successful purchase reports true, runs the kept premium action, then replaces it with a
    // no-op so it cannot run twice. Closing reports false and never runs it.
    return OneProductBuyNow(
        onPurchaseSuccess = {
            goBack(true)
            vm.onUserRewarded()
            vm.onUserRewarded = {}
        },
        onClose = {
            goBack(false)
        },
        buyNowUIData = oneProductUIData,
        data = data,
    )
}
