/*
 * Maps a sticker creation type to one ai_type parameter holding its toString.
 */
package analytics.events

import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType

object AiTypeParams {
    fun toAnalyticsParams(stickerCreationType: StickerCreationType) =
        mapOf("ai_type" to stickerCreationType.toString())
}
