/*
 * Defines the closed set of SCREEN-type analytics events, each subtype tied to one Screen value.
 * Each subtype passes a Screen, the constructor turns it into screenName through toString, and
 * serialize wraps that name with params and tags in an AnalyticsEvent. Unlike MonitoringEvent, no
 * constant is modified before use, and only TutorialDialogScreen adds a parameter.
 */
package analytics.events

import analytics.AnalyticsEventSource
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.sticker.maker.ai.art.generator.analytics.monitoring.Screen
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType

internal sealed class ScreenEvent(
    private val screen: Screen,
    private val screenName: String = screen.toString(),
    private val params: Map<String, String> = emptyMap(),
    private val tags: Set<String> = emptySet(),
) : AnalyticsEventSource {
    override fun serialize(): AnalyticsEvent {
        return AnalyticsEvent(
            AnalyticsEvent.Type.SCREEN,
            screenName,
            params,
            tags
        )
    }

    object AssetStickerDetailsScreen : ScreenEvent(
        screen = Screen.ASSET_STICKER_DETAILS,
    )

    object BackDialogScreen : ScreenEvent(
        screen = Screen.BACK_DIALOG,
    )

    object OnboardingScreen : ScreenEvent(
        screen = Screen.CREATE_STICKER_ONBOARDING,
    )

    object AssetStickerPackDetailsScreen : ScreenEvent(
        screen = Screen.ASSET_STICKER_PACK_DETAILS,
    )

    object FaceRecognitionScreen : ScreenEvent(
        screen = Screen.FACE_RECOGNITION,
    )

    object HomeScreen : ScreenEvent(
        screen = Screen.HOME,
    )

    object EmptyScreen : ScreenEvent(
        screen = Screen.EMPTY,
    )

    object PhotoEditorScreen : ScreenEvent(
        screen = Screen.PHOTO_EDITOR,
    )

    object PremiumStickerPackScreen : ScreenEvent(
        screen = Screen.PREMIUM_STICKER_PACK,
    )

    object ProfileStickerPackDetailsScreen : ScreenEvent(
        screen = Screen.PROFILE_STICKER_PACK_DETAILS,
    )

    object ProfileScreen : ScreenEvent(
        screen = Screen.PROFILE,
    )

    object SettingsScreen : ScreenEvent(
        screen = Screen.SETTINGS,
    )

    object SplashScreen2 : ScreenEvent(
        screen = Screen.SPLASH,
    )

    object StickerCreateScreen : ScreenEvent(
        screen = Screen.STICKER_CREATE,
    )

    object StickerCreationTypeScreen : ScreenEvent(
        screen = Screen.STICKER_CREATION_TYPE,
    )

    object ProfileStickerDetailsScreen : ScreenEvent(
        screen = Screen.PROFILE_STICKER_DETAILS,
    )

    object StickerImageCroppingScreen : ScreenEvent(
        screen = Screen.STICKER_IMAGE_CROPPING,
    )

    object StickerPackNameScreen : ScreenEvent(
        screen = Screen.STICKER_PACK_NAME,
    )

    /**
     * A new instance per call, carrying one ai_type entry, the same one TutorialDialogUnderstand
     * sends for that creation type.
     */
    class TutorialDialogScreen(creationType: StickerCreationType) : ScreenEvent(
        screen = Screen.TUTORIAL_DIALOG,
        params = AiTypeParams.toAnalyticsParams(creationType)
    )
}
