/*
 * Shows the list of app languages and applies the one the user picks. The view model publishes the
 * list and sends an ApplyLanguage action when a different entry is tapped. The fragment saves that
 * choice and switches the locale. On API 33 and up it uses per-app locales; on older versions it
 * wraps the context and recreates the activity. It then signals the activity-scoped view model.
 * The list is reloaded on every resume, so the marked entry follows the locale in force.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.settings.language

import adapter.SettingsLanguageAdapter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivityViewModel
import com.sticker.maker.image.creator.ai.picture.generator.R
import app.binding.BackListBinding
import ui.adapter.submitAdapterItems
import app.locale.LocaleContextWrapper
import app.locale.LocaleContextCreator
import storage.LanguageStorage
import app.util.Resource
import java.util.Locale

class SettingsLanguageFragment : BaseFragment(R.layout.fragment_settings_language) {

    val viewBinding: BackListBinding by viewBinding(BackListBinding::bind)

    /**
     * Built lazily, so the view model is only read once the fragment is attached, on first use in
     * setupRecyclerView.
     */
    private val adapter: SettingsLanguageAdapter by lazy {
        SettingsLanguageAdapter(viewModel)
    }

    override val viewModel: SettingsLanguageViewModel by viewModels()

    /**
     * Scoped to the host activity, so the language-change signal reaches whatever else observes
     * that activity's view model.
     */
    private val mainViewModel: MainActivityViewModel by activityViewModels()

    private fun observeData() {
        viewModel.languageList.observe(viewLifecycleOwner) {
            viewBinding.recyclerView.submitAdapterItems(it)
        }

        viewModel.languageEvent.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { viewModelAction ->
                when (viewModelAction) {
                    is SettingsLanguageViewModel.LanguageAction.ApplyLanguage -> {
                        applyLanguage(viewModelAction)
                    }
                }
            }
        }
    }

    /**
     * The language id is saved on every API level; below API 33 the view model reads it back from
     * LanguageStorage to mark the selection.
     */
    private fun applyLanguage(action: SettingsLanguageViewModel.LanguageAction.ApplyLanguage) {

        // Persist the selected language
        LanguageStorage.saveLanguage(requireContext(), action.languageId)

        // Apply new locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The API 33 id is passed as a language tag, so a regional variant such as pt-BR keeps
            // its country part.
            val localeList = LocaleListCompat.forLanguageTags(action.languageIdApi33)
            AppCompatDelegate.setApplicationLocales(localeList)
        } else {
            // Locale(languageId) alone would lose the region, so Brazilian Portuguese gets
            // language "pt" and country "BR" explicitly.
            val locale = if (LocaleContextCreator.isPortugueseBrazil(action.languageId)) {
                Locale("pt", "BR")
            } else {
                Locale(action.languageId)
            }
            LocaleContextWrapper.setLocale(requireContext(), locale)
            // The activity has to be recreated below API 33 so that its views are inflated again
            // under the wrapped locale.
            requireActivity().recreate()
        }

        // The signal is sent only after the locale has been applied, and from the main thread.
        mainViewModel.languageChangedData.setValue(Resource(Unit))
    }

    private fun setupClickListeners() {
        viewBinding.backButton.setOnClickListener { viewModel.navigateBack() }
    }

    private fun setupRecyclerView() {
        viewBinding.recyclerView.apply {
            // With no item animator, resubmitting the whole list when the selection moves does not
            // animate every row.
            itemAnimator = null
            adapter = this@SettingsLanguageFragment.adapter
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        // Observers are registered before the adapter is attached; the list starts empty until
        // loadLanguages posts a value.
        observeData()
        setupRecyclerView()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on each resume, for example after recreate(), so the selection mark
        // matches the current locale.
        viewModel.loadLanguages()
    }
}
