/*
 * Checks that related analytics events serialise to distinct ids. The sticker-created trigger puts
 * its count into the id, and whether it is a milestone depends on that count. The close buttons of
 * the asset and profile sticker details screens also get separate ids.
 */
package analytics.events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ActionEventTest {
    @Test
    fun eventsOnTheSameActionKeepTheirOwnMilestone() {
        val tenth = ActionEvent.StickerCreatedByTriggerEvent(10)
        val twelfth = ActionEvent.StickerCreatedByTriggerEvent(12)

        assertEquals("action_sticker_created_10", tenth.serialize().id)
        assertEquals("action_sticker_created_12", twelfth.serialize().id)
        // The same event class gives different milestone answers: 10 is a milestone and 12 is not.
        assertTrue(tenth.inMilestones)
        assertFalse(twelfth.inMilestones)
    }

    @Test
    fun buttonsOnTheSameEventKeepTheirOwnScreen() {
        val asset = MonitoringEvent.AssetStickerDetailsClose
        val profile = MonitoringEvent.ProfileStickerDetailsClose

        assertEquals("btn_asset_sticker_details_close", asset.serialize().id)
        assertEquals("btn_profile_sticker_details_close", profile.serialize().id)
    }
}
