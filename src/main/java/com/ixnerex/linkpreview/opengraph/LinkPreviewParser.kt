/*
 * Fetches Open Graph preview data for a URL by calling ParserNetworkCall once per user-agent
 * string, on the IO dispatcher. It stops at the first result that checkNullParserResult does not
 * reject. The order of AGENTS sets which agent is tried first, and each agent that fails costs one
 * more request.
 */
package com.ixnerex.linkpreview.opengraph

import com.ixnerex.linkpreview.opengraph.parser.OpenGraphLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.ParserNetworkCall
import com.ixnerex.linkpreview.opengraph.parser.checkNullParserResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinkPreviewParser {

    /**
     * Read in list order, so earlier strings take priority whenever they produce usable data.
     */
    private val AGENTS = mutableListOf(
        "facebookexternalhit/1.1 (+http://www.facebook.com/externalhit_uatext.php)",
        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.45 Safari/537.36",
        "Mozilla",
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Safari/537.36",
        "WhatsApp/2.19.81 A",
        "facebookexternalhit/1.1",
        "facebookcatalog/1.0"
    )

    // Tries each user agent in turn until one yields a non-empty result
    suspend fun startParsing(url: String): OpenGraphLinkInfo? {
        // Runs the blocking network calls off the caller's thread, and the block's value becomes
        // the function's return value.
        return withContext(Dispatchers.IO) {
            var result: OpenGraphLinkInfo?

            val networkCall = ParserNetworkCall()
            for (agent in AGENTS) {
                result = networkCall.callUrl(url, agent)
                // If the first two agents fail and the third succeeds, three requests are made and
                // the third result is returned.
                if (checkNullParserResult(result).not()) {
                    return@withContext result
                }
            }

            // Reached only after all seven agents were rejected.
            return@withContext null
        }

    }

}
