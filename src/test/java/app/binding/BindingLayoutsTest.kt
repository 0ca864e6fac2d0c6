/*
 * Creates every view binding, either through its own inflate or by binding a layout that its
 * screen inflates. It then uses reflection to check that the root and each public field the
 * binding exposes are non-null. A MaterialComponents theme wraps the application, so Material
 * widgets in these layouts can inflate under Robolectric.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.sticker.maker.image.creator.ai.picture.generator.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingLayoutsTest {

    /** Every binding binds its layout: each view it looks up is there, with its id and class. */
    @Test
    fun everyBindingBindsItsLayout() {
        // Material widgets check for a MaterialComponents theme when inflated, so inflation must
        // go through this themed context rather than the bare application.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
        // The parent only supplies layout params. With attachToRoot false, no view is added to it,
        // so one parent serves every inflation.
        val parent = FrameLayout(context)
        // Inflates a raw layout for bindings that have no inflate of their own; bind then looks
        // each view up by id in that tree.
        fun layout(id: Int): View = inflater.inflate(id, parent, false)

        val bindings: List<ViewBinding> = listOf(
            Banner1Binding.inflate(inflater, parent, false),
            Banner2Binding.inflate(inflater, parent, false),
            Banner3Binding.inflate(inflater, parent, false),
            CreationTypeBinding.inflate(inflater, parent, false),
            CustomStickerItemBinding.inflate(inflater, parent, false),
            CustomStickerPackItemBinding.inflate(inflater, parent, false),
            LanguageItemBinding.inflate(inflater, parent, false),
            LanviTecBinding.inflate(inflater, parent, false),
            PremiumPackItemBinding.inflate(inflater, parent, false),
            SettingsItemBinding.inflate(inflater, parent, false),
            StickerItemBinding.inflate(inflater, parent, false),
            StickerPackItemBinding.inflate(inflater, parent, false),
            // bind-only bindings: the layout their screen inflates
            BackListBinding.bind(layout(R.layout.fragment_settings_language)),
            ContinueDialogBinding.bind(layout(R.layout.dialog_back)),
            HomeBinding.bind(layout(R.layout.fragment_profile)),
            ListDialogBinding.bind(layout(R.layout.fragment_settings)),
            LoadingListBinding.bind(layout(R.layout.fragment_asset_details)),
            MainListBinding.bind(layout(R.layout.fragment_home)),
            RecyclerListBinding.bind(layout(R.layout.dialog_creation_type)),
            RenameDialogBinding.bind(layout(R.layout.dialog_sticker_name)),
            StickerEditBinding.bind(layout(R.layout.dialog_sticker)),
            StickerPackBinding.bind(layout(R.layout.fragment_sticker_pack)),
            StickerPackListBinding.bind(layout(R.layout.fragment_premium_pack)),
            StickerPreviewBinding.bind(layout(R.layout.dialog_asset_sticker)),
            TutorialBinding.bind(layout(R.layout.dialog_tutorial)),
            CropEditorBinding.bind(layout(R.layout.activity_still_image_v2)),
            com.aldatra.sticker.maker.ai.art.generator.databinding.ActivityStillImageBinding.bind(layout(R.layout.activity_still_image)),
        )
        // Generated bindings expose their views as public fields, so javaClass.fields walks every
        // view the binding holds. A null field means that view was not found when binding.
        for (binding in bindings) {
            val name = binding.javaClass.simpleName
            // The class name is the message, so a missing root reports which binding failed.
            assertNotNull(name, binding.root)
            for (field in binding.javaClass.fields) {
                // The message reads Binding.field, which pinpoints the exact view that came back
                // null.
                assertNotNull("$name.${field.name}", field.get(binding))
            }
        }
    }
}
