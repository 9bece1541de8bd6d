/*
 * Builds a link preview for a URL by parsing the page locally with LinkPreviewParser, falling back
 * to the remote preview API when that yields nothing or the URL is a Facebook or Instagram link.
 * It then enriches the result per site. Each enrichment block runs only when the URL matches its
 * RegExConstants template and the preview is the matching subtype. It mutates that one object in
 * place with data from the Instagram, Twitter, YouTube or App Store APIs, and later blocks see
 * fields that earlier ones set. Apple Music previews are completed through the replaceable
 * appleTrackDataRetriever.
 */
package com.ixnerex.linkpreview

import android.icu.text.CompactDecimalFormat
import android.util.Base64
import android.util.Log
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo
import com.ixnerex.linkpreview.linkpreview.api.AppstoreApi
import com.ixnerex.linkpreview.linkpreview.api.LinkPreviewApi
import com.ixnerex.linkpreview.linkpreview.api.PublicInstaAPI
import com.ixnerex.linkpreview.linkpreview.api.TwitterApi
import com.ixnerex.linkpreview.linkpreview.api.YoutubeApi
import com.ixnerex.linkpreview.opengraph.LinkPreviewParser
import com.ixnerex.linkpreview.opengraph.parser.AppStoreLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.AppleMusicLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.InstagramLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.OpenGraphLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.TwitterLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.YoutubeLinkInfo
import java.math.RoundingMode
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, so an appleTrackDataRetriever assigned by one caller applies to every later
 * getLinkInfo call.
 */
@Singleton
class LinkPreviewRepoImpl @Inject constructor(
    val api: LinkPreviewApi,
    private val instaApi: PublicInstaAPI,
    private val twitterApi: TwitterApi,
    private val youtubeApi: YoutubeApi,
    private val appstoreApi: AppstoreApi,
) : LinkPreviewRepo {

    /**
     * The default retriever returns null for every track id, which leaves Apple Music previews as
     * parsed; setting the property to null skips that enrichment as well.
     */
    override var appleTrackDataRetriever: AppleTrackDataRetriever? = object: AppleTrackDataRetriever {
        override suspend fun getSongById(trackId: String): AppleTrackDataRetriever.AppleMusicTrackData? {
            return null
        }
    }

    /**
     * Returns null when the local parse yields nothing and the preview API response has no body.
     */
    override suspend fun getLinkInfo(url: String): OpenGraphLinkInfo? {
        val parsedInfo = LinkPreviewParser().startParsing(url)
        // Use the preview API when local parsing gives nothing usable or the site needs it
        val linkInfo = if (parsedInfo == null || parsedInfo.url.isBlank()
            || isLinkPreviewSite(parsedInfo.url)){
            // isLinkPreviewSite forces this path for Facebook and Instagram URLs even when local
            // parsing produced a usable result.
            val result = api.getPreview(url = url)
            result.body()?.toLinkInfoEntity()
        }
        else{
            parsedInfo
        }




        if (matchTemplate(url, RegExConstants.TEMPLATE_URL_INSTAGRAM)){
            // The lookbehind needs text after "(@", and the trailing negative lookbehind stops the
            // greedy match from ending on ")", so "Posts (@name)" yields "name".
            val regEx = Regex("(?<=\\(@).+(?<!\\))")
            val result = regEx.findAll(linkInfo?.description ?: "").firstOrNull()
            (linkInfo as? InstagramLinkInfo)?.let {
                if (result != null) {
                    it.userName = result.value
                    // Avatar lookup failures are caught and printed, so the preview is still
                    // returned with the username set.
                    try {
                        val userDataResult = instaApi.getUserInfo(result.value).body()
                        it.userAvatarUrl = userDataResult?.graphql?.user?.profilePicHD ?: ""
                    } catch (e: Exception){
                        e.printStackTrace()
                    }

                }
            }

        }

        if (matchTemplate(url, RegExConstants.TEMPLATE_URL_TWITTER)){
            // The tweet id is the trailing run of digits after the last slash of the resolved URL,
            // e.g. ".../status/123" gives "123".
            val regEx = Regex("(?<=\\/)\\d+$")
            val result = regEx.findAll(linkInfo?.url ?: "").firstOrNull()
            (linkInfo as? TwitterLinkInfo)?.let {
                if (result != null) {
                    // Key and secret are URL-encoded, joined with ":" and Base64-encoded without
                    // line wraps to form the Basic credential for the token request.
                    val apiKey = URLEncoder.encode("YOUR_TWITTER_API_KEY", "UTF-8")
                    val apiSecret = URLEncoder.encode("YOUR_TWITTER_API_SECRET", "UTF-8")

                    val concatenatedKey = "$apiKey:$apiSecret"

                    // Exchange the app credentials for a bearer token
                    val data: ByteArray = concatenatedKey.toByteArray(Charset.forName("UTF-8"))
                    val base64ApiKey: String = Base64.encodeToString(data, Base64.NO_WRAP)

                    val tokenData = twitterApi.getToken("Basic $base64ApiKey").body()

                    val tweetData = twitterApi.getTweetInfo("Bearer ${tokenData?.accessToken}", result.value).body()

                    Log.d("bbb", "getLinkInfo: $tweetData")

                    // Avatar, display name and handle all come from the first user in the
                    // response's includes.
                    it.userAvatarUrl = tweetData?.includes?.users?.get(0)?.profileImageUrl ?: ""
                    it.userName = tweetData?.includes?.users?.get(0)?.name ?: ""
                    it.nickName = tweetData?.includes?.users?.get(0)?.username ?: ""

                    // A tweet without media keys clears the image so the preview shows none; with
                    // attachments the parsed image is kept.
                    val mediaCount = tweetData?.info?.attachments?.mediaKeys?.size ?: 0
                    if (mediaCount < 1){
                        it.image = ""
                    }
                }
            }

        }

        if (matchTemplate(url, RegExConstants.TEMPLATE_URL_YOUTUBE)){
            val regEx = Regex(RegExConstants.TEMPLATE_URL_YOUTUBE)
            // The video id is the last capture group of the YouTube template match, which
            // matchTemplate has already confirmed.
            val videoCode = regEx.findAll(url).first().groupValues.last()
            (linkInfo as? YoutubeLinkInfo)?.let {
                val youtubeDataResponse = youtubeApi.getVideoInfo("YOUR_YOUTUBE_API_KEY", videoCode)
                if (youtubeDataResponse.isSuccessful) {
                    val data = youtubeDataResponse.body()
                    // Only the first returned item is used; missing counts default to the string
                    // "0" and missing text to empty strings, and the maxres thumbnail replaces the
                    // parsed image even when absent.
                    data?.items?.firstOrNull()?.let {
                        linkInfo.commentsCount = it.statistics?.commentCount ?: "0"
                        linkInfo.viewsCount = it.statistics?.viewCount ?: "0"
                        linkInfo.title = it.snippet?.title ?: ""
                        linkInfo.image = it.snippet?.thumbnails?.maxres?.url ?: ""
                        // The channel request runs only when the snippet has a channelId; the
                        // channel's localized title becomes the description and its medium
                        // thumbnail the avatar.
                        val youtubeChannelInfoResponse = it.snippet?.channelId?.let { channelId ->
                            youtubeApi.getChannelInfo("YOUR_YOUTUBE_API_KEY", channelId)
                        }
                        if (youtubeChannelInfoResponse?.isSuccessful == true) {
                            val item = youtubeChannelInfoResponse.body()?.items?.first()
                            item?.let {
                                linkInfo.description = item.snippet?.localized?.title ?: ""
                                linkInfo.userAvatarUrl = item.snippet?.thumbnails?.medium?.url ?: ""
                            }
                        }
                    }
                }
            }
        }

        if (matchTemplate(url, RegExConstants.TEMPLATE_URL_APPSTORE)){
            (linkInfo as? AppStoreLinkInfo)?.let {
                val regEx = Regex(RegExConstants.TEMPLATE_URL_APPSTORE)
                // The second capture group of the App Store template is used as the app id for the
                // lookup.
                val appCode = regEx.findAll(url).first().groupValues[2]
                val appstoreResponse = appstoreApi.getAppInfo(appCode)

                val result = appstoreResponse.body()?.results?.get(0)
                if (result != null) {
                    // The average rating is rounded half-up to one decimal, e.g. 4.25 gives 4.3,
                    // and defaults to 0 when absent.
                    linkInfo.appRate = result.averageUserRating?.let {
                        it.roundOffDecimal()
                    } ?: 0f
                    // The rating count is shortened in US short compact style, so 12345 becomes
                    // "12K"; with no count it stays empty.
                    linkInfo.rateCount = result.userRatingCount?.let {
                        val format = CompactDecimalFormat.getInstance(
                            Locale.US, CompactDecimalFormat.CompactStyle.SHORT
                        )
                        format.format(it) ?: ""
                    } ?: ""
                }
            }
        }

        (linkInfo as? AppleMusicLinkInfo)?.let {
            // Runs for any AppleMusicLinkInfo whatever the URL; returned data overwrites audio and
            // title, and the artist is shown as the description.
            val appleMusicTrackData = appleTrackDataRetriever?.getSongById(it.trackId)
            if (appleMusicTrackData != null) {
                it.audio = appleMusicTrackData.urlM4A
                it.title = appleMusicTrackData.title
                it.description = appleMusicTrackData.artist
            }
        }
        return linkInfo
    }

    /**
     * URLs matching these templates ignore the local parse result in getLinkInfo and always use
     * the preview API.
     */
    private fun isLinkPreviewSite(url: String): Boolean {
        if (matchTemplate(url, RegExConstants.TEMPLATE_URL_FACEBOOK)) {
            return true
        }
        if (matchTemplate(url, RegExConstants.TEMPLATE_URL_INSTAGRAM)) {
            return true
        }
        return false
    }

    private fun Double.roundOffDecimal(): Float {
        // US symbols keep "." as the decimal separator, so toFloat can parse the formatted text
        // whatever the device's default locale.
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(this).toFloat()
    }
}
