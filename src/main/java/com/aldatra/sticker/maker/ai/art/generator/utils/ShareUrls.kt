/*
 * Builds the Play Store share link, putting the given medium into the percent-encoded referrer
 * string.
 */
package com.aldatra.sticker.maker.ai.art.generator.utils

object ShareUrls {
    fun buildShareUrl(utmMedium: String): String {
        return "https://play.google.com/store/apps/details?id=com.sticker.maker.image.creator.ai.picture.generator&referrer=utm_source%3Dstickers%26utm_medium=$utmMedium%26utm_campaign%3Dshare"
    }
}
