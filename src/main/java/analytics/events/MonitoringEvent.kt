/*
 * Defines the closed set of EVENT-type analytics events, each subtype pairing an Event constant
 * with a screen and the eventType "btn" before handing it to the shared constructor. The
 * constructor captures the Event's string form once, and serialize wraps that name with params and
 * tags in an AnalyticsEvent of type EVENT. Object subtypes carry no params. Class subtypes are
 * built per use and add exactly one string parameter taken from their constructor argument. No
 * subtype passes tags, so every event is serialized with an empty tag set.
 */
package analytics.events

import analytics.AnalyticsEventSource
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.sticker.maker.ai.art.generator.analytics.monitoring.Event
import com.aldatra.sticker.maker.ai.art.generator.analytics.monitoring.Screen
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo.LanviTecGameType

/**
 * Subtypes do all Event mutation inside the constructor argument: Kotlin evaluates that apply
 * block before the superclass constructor runs, so name below sees the screen and eventType just
 * set. params and tags are stored as given and reach every serialize call unchanged.
 */
internal sealed class MonitoringEvent(
    private val event: Event,
    private val params: Map<String, String> = emptyMap(),
    private val tags: Set<String> = emptySet(),
) : AnalyticsEventSource {

    /**
     * The name is taken when the subtype is created, right after its apply block set the shared
     * Event's screen, so a later subtype on the same Event cannot change it.
     */
    private val name = event.toString()

    /**
     * Builds a new AnalyticsEvent of Type.EVENT on every call.
     */
    override fun serialize(): AnalyticsEvent {
        // Arguments go in AnalyticsEvent's order of type, name, params, tags; for object subtypes
        // params is the empty default, so name is the only field that differs between them.
        return AnalyticsEvent(
            AnalyticsEvent.Type.EVENT,
            name,
            params,
            tags
        )
    }

    /**
     * Declares no members; it still gives the sealed class a MonitoringEvent.Companion that
     * extension functions can be declared on.
     */
    companion object

    /**
     * Object subtypes are initialized once, on first access, so their apply block and name capture
     * run at that moment and not on later uses or serialize calls.
     */
    object AssetStickerDetailsClose : MonitoringEvent(
        Event.CLOSE.apply {
            screen = Screen.ASSET_STICKER_DETAILS
            eventType = "btn"
        }
    )

    object AssetStickerPackAdd : MonitoringEvent(
        Event.STICKER_PACK_ADD.apply {
            screen = Screen.ASSET_STICKER_PACK_DETAILS
            eventType = "btn"
        }
    )

    object AssetStickerPackShare : MonitoringEvent(
        Event.SHARE.apply {
            screen = Screen.ASSET_STICKER_PACK_DETAILS
            eventType = "btn"
        }
    )

    object BackDialogContinue : MonitoringEvent(
        Event.CONTINUE.apply {
            screen = Screen.BACK_DIALOG
            eventType = "btn"
        }
    )

    object BackDialogExit : MonitoringEvent(
        Event.EXIT.apply {
            screen = Screen.BACK_DIALOG
            eventType = "btn"
        }
    )

    /**
     * A class, not an object, so the apply block reruns and a fresh name is captured on each
     * construction; bannerType goes out as its decimal string, e.g. 3 becomes "3" and -1 becomes
     * "-1".
     */
    class BannerClick(bannerType: Int) : MonitoringEvent(
        Event.BANNER.apply {
            screen = Screen.HOME
            eventType = "btn"
        },
        params = mapOf("banner_type" to bannerType.toString())
    )

    /**
     * Only lanviTecGameType.id is reported under "cross_promo", not the type object itself.
     */
    class LanviTecClick(
        lanviTecGameType: LanviTecGameType
    ) : MonitoringEvent(
        Event.CROSS_PROMO.apply {
            screen = Screen.HOME
            // Compiles only because id is a String, since params is typed Map<String, String>.
            eventType = "btn"
        }, params = mapOf("cross_promo" to lanviTecGameType.id)
    )

    object HomeSettings : MonitoringEvent(
        Event.SETTINGS.apply {
            screen = Screen.HOME
            eventType = "btn"
        }
    )

    /**
     * Shares STICKER_PACK_ADD with AssetStickerPackAdd, ProfileStickerPackAdd and
     * ProfileStickerPackDetailsAdd; only the screen set in the apply block tells them apart.
     */
    object HomeStickerPackAdd : MonitoringEvent(
        Event.STICKER_PACK_ADD.apply {
            screen = Screen.HOME
            eventType = "btn"
        }
    )

    object HomeStickerPackCreate : MonitoringEvent(
        Event.STICKER_PACK_CREATE.apply {
            screen = Screen.HOME
            eventType = "btn"
        }
    )

    object HomeStickerPackDetails : MonitoringEvent(
        Event.STICKER_PACK_DETAILS_HOME.apply {
            screen = Screen.HOME
            eventType = "btn"
        }
    )

    /**
     * The second positional argument fills params, so this event carries exactly one entry,
     * ai_type, from AiTypeParams; ScreenEvent.TutorialDialogScreen uses the same helper, so both
     * report the same value for one creation type.
     */
    class TutorialDialogUnderstand(creationType: StickerCreationType) : MonitoringEvent(
        Event.UNDERSTAND.apply {
            screen = Screen.TUTORIAL_DIALOG
            eventType = "btn"
        },
        AiTypeParams.toAnalyticsParams(creationType)
    )

    object ImageCroppingCancel : MonitoringEvent(
        Event.CANCEL.apply {
            screen = Screen.STICKER_IMAGE_CROPPING
            eventType = "btn"
        }
    )

    object ImageCroppingCrop : MonitoringEvent(
        Event.CROP.apply {
            screen = Screen.STICKER_IMAGE_CROPPING
            eventType = "btn"
        }
    )

    object ImageCroppingFlip : MonitoringEvent(
        Event.FLIP.apply {
            screen = Screen.STICKER_IMAGE_CROPPING
            eventType = "btn"
        }
    )

    object ImageCroppingFlipHorizontally : MonitoringEvent(
        Event.FLIP_HORIZONTALLY.apply {
            screen = Screen.STICKER_IMAGE_CROPPING
            eventType = "btn"
        }
    )

    object ImageCroppingFlipVertically : MonitoringEvent(
        Event.FLIP_VERTICALLY.apply {
            screen = Screen.STICKER_IMAGE_CROPPING
            eventType = "btn"
        }
    )

    object ImageCroppingRotate : MonitoringEvent(
        Event.ROTATE.apply {
            screen = Screen.STICKER_IMAGE_CROPPING
            eventType = "btn"
        }
    )

    object OnboardingDone : MonitoringEvent(
        Event.DONE.apply {
            screen = Screen.CREATE_STICKER_ONBOARDING
            eventType = "btn"
        }
    )

    object OnboardingSkip : MonitoringEvent(
        Event.SKIP.apply {
            screen = Screen.CREATE_STICKER_ONBOARDING
            eventType = "btn"
        }
    )

    object PhotoEditorBackgroundCleaner : MonitoringEvent(
        Event.BACKGROUND_CLEANER.apply {
            screen = Screen.PHOTO_EDITOR
            eventType = "btn"
        }
    )

    object PhotoEditorCancel : MonitoringEvent(
        Event.CANCEL.apply {
            screen = Screen.PHOTO_EDITOR
            eventType = "btn"
        }
    )

    object PhotoEditorEraser : MonitoringEvent(
        Event.ERASER.apply {
            screen = Screen.PHOTO_EDITOR
            eventType = "btn"
        }
    )

    object PhotoEditorRedo : MonitoringEvent(
        Event.REDO.apply {
            screen = Screen.PHOTO_EDITOR
            eventType = "btn"
        }
    )

    object PhotoEditorSave : MonitoringEvent(
        Event.SAVE.apply {
            screen = Screen.PHOTO_EDITOR
            eventType = "btn"
        }
    )

    object PhotoEditorUndo : MonitoringEvent(
        Event.UNDO.apply {
            screen = Screen.PHOTO_EDITOR
            eventType = "btn"
        }
    )

    object PhotoEditorZoom : MonitoringEvent(
        Event.ZOOM.apply {
            screen = Screen.PHOTO_EDITOR
            eventType = "btn"
        }
    )

    object ProfileChristmas : MonitoringEvent(
        Event.PROFILE_CHRISTMAS.apply {
            screen = Screen.PROFILE
            eventType = "btn"
        }
    )

    object ProfileMyStickers : MonitoringEvent(
        Event.PROFILE_MY_STICKERS.apply {
            screen = Screen.PROFILE
            eventType = "btn"
        }
    )

    /**
     * Shares Event.SETTINGS with HomeSettings; the two differ only in the screen set here, PROFILE
     * versus HOME.
     */
    object ProfileSettings : MonitoringEvent(
        Event.SETTINGS.apply {
            screen = Screen.PROFILE
            eventType = "btn"
        }
    )

    object ProfileStickerPackAdd : MonitoringEvent(
        Event.STICKER_PACK_ADD.apply {
            screen = Screen.PROFILE
            eventType = "btn"
        }
    )

    object ProfileStickerPackDelete : MonitoringEvent(
        Event.STICKER_PACK_DELETE.apply {
            screen = Screen.PROFILE_STICKER_PACK_DETAILS
            eventType = "btn"
        }
    )

    object ProfileStickerPackDetails : MonitoringEvent(
        Event.STICKER_PACK_DETAILS_PROFILE.apply {
            screen = Screen.PROFILE
            eventType = "btn"
        }
    )

    object ProfileStickerDelete : MonitoringEvent(
        Event.STICKER_DELETE.apply {
            screen = Screen.PROFILE_STICKER_DETAILS
            eventType = "btn"
        }
    )

    object ProfileStickerDetails : MonitoringEvent(
        Event.STICKER_DETAILS.apply {
            screen = Screen.PROFILE_STICKER_PACK_DETAILS
            eventType = "btn"
        }
    )

    object ProfileStickerEdit : MonitoringEvent(
        Event.STICKER_EDIT.apply {
            screen = Screen.PROFILE_STICKER_DETAILS
            eventType = "btn"
        }
    )

    object StickerCreateBack : MonitoringEvent(
        Event.BACK.apply {
            screen = Screen.STICKER_CREATE
            eventType = "btn"
        }
    )

    object StickerCreateCrop : MonitoringEvent(
        Event.CROP.apply {
            screen = Screen.STICKER_CREATE
            eventType = "btn"
        }
    )

    object StickerCreateFlipHorizontally : MonitoringEvent(
        Event.FLIP_HORIZONTALLY.apply {
            screen = Screen.STICKER_CREATE
            eventType = "btn"
        }
    )

    object StickerCreateFlipVertically : MonitoringEvent(
        Event.FLIP_VERTICALLY.apply {
            screen = Screen.STICKER_CREATE
            eventType = "btn"
        }
    )

    object StickerCreateRotate : MonitoringEvent(
        Event.ROTATE.apply {
            screen = Screen.STICKER_CREATE
            eventType = "btn"
        }
    )

    /**
     * CANCEL is configured by three subtypes, ImageCroppingCancel, PhotoEditorCancel and this one;
     * each captures its own name right after its own apply block, so the order in which they are
     * first touched does not change what any of them reports.
     */
    object StickerPackNameCancel : MonitoringEvent(
        Event.CANCEL.apply {
            screen = Screen.STICKER_PACK_NAME
            eventType = "btn"
        }
    )

    object StickerPackNameOk : MonitoringEvent(
        Event.OK.apply {
            screen = Screen.STICKER_PACK_NAME
            eventType = "btn"
        }
    )

    object ProfileStickerAdd : MonitoringEvent(
        Event.STICKER_ADD.apply {
            screen = Screen.PROFILE_STICKER_PACK_DETAILS
            eventType = "btn"
        }
    )

    object ProfileStickerPackDetailsAdd : MonitoringEvent(
        Event.STICKER_PACK_ADD.apply {
            screen = Screen.PROFILE_STICKER_PACK_DETAILS
            eventType = "btn"
        }
    )

    object ProfileStickerDetailsClose : MonitoringEvent(
        Event.CLOSE.apply {
            screen = Screen.PROFILE_STICKER_DETAILS
            eventType = "btn"
        }
    )

    object ProfileStickerPackShare : MonitoringEvent(
        Event.SHARE.apply {
            screen = Screen.PROFILE_STICKER_PACK_DETAILS
            eventType = "btn"
        }
    )

    object SettingsPersonalData : MonitoringEvent(
        Event.PERSONAL_DATA.apply {
            screen = Screen.SETTINGS
            eventType = "btn"
        }
    )

    object SettingsShare : MonitoringEvent(
        Event.SHARE.apply {
            screen = Screen.SETTINGS
            eventType = "btn"
        }
    )

    /**
     * productId is sent unchanged under product_id, with no check, so an empty or blank id is
     * reported as is.
     */
    class PremiumStickerPackBuy(productId: String) : MonitoringEvent(
        Event.PREMIUM_STICKER_PACK_BUY.apply {
            screen = Screen.PREMIUM_STICKER_PACK
            eventType = "btn"
        },
        params = mapOf("product_id" to productId)
    )
}
