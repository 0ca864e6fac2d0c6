/*
 * Builds the home list and handles every click on it. reloadData fetches asset pack sources,
 * inserts promo game items at slots chosen by LanviTecRepository, puts a premium banner first and
 * publishes the list to packsLiveData. Adding a pack allows one creation job at a time, tracked by
 * launchJob. The pack is marked inProgress while that job runs and is unmarked on failure.
 * Outcomes leave through addedPackLiveData and errorLiveData, promo clicks go out through
 * promoClickLiveData, and the settings, pack and banner clicks log an event and navigate.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.home

import app.adapters.AssetStickerPackSourcesClickListener
import app.adapters.BannerClickListener
import app.adapters.LanviTecClickListener
import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.sticker.maker.ai.art.generator.StickerArtGenerationApplication
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetConfig
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo.LanviTecGameType
import com.aldatra.sticker.maker.ai.art.generator.ui.home.manager.AssetStickerPackManager
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.model.PremiumStickerPack
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sticker.maker.image.creator.ai.picture.generator.R
import app.lanvitec.LanviTecGameViewItem
import items.ListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.di.NavActions
import app.lanvitec.data.LanviTecRepository
import app.util.Resource
import app.viewmodel.base.BaseViewModel

class HomeViewModel(
    application: Application,
    private val assetStickerPackManager: AssetStickerPackManager,
): BaseViewModel(application), AssetStickerPackSourcesClickListener, BannerClickListener, LanviTecClickListener {

    /**
     * Holds the latest pack creation job; while it has not completed, new add requests are refused
     * with an error message.
     */
    private var launchJob: Job? = null

    val packsLiveData = MutableLiveData<List<ListItem>>()
    val addedPackLiveData = MutableLiveData<Resource<AssetStickerPackSource?>?>()
    val errorLiveData = MutableLiveData<Resource<String?>?>()
    val promoClickLiveData = MutableLiveData<Resource<LanviTecGameType?>?>()

    /**
     * Read from remote config once, on first access, and kept for the life of the view model.
     */
    private val remoteGames by lazy {
        RemoteConfigFlags.lanviTecGames
    }

    // Games not yet shown in the current round; refilled once exhausted
    private val gamePool by lazy {
        // A separate copy, so removing drawn games never changes remoteGames.
        ArrayList<LanviTecGameType>(remoteGames)
    }
    /**
     * Drawn once when the view model is built, from 1 to 3 inclusive, so reloads keep the same
     * banner design.
     */
    private val premiumBannerType = (1..3).random()

    override fun getScreenEvent() = ScreenEvent.HomeScreen

    /**
     * Draws without replacement: with games [A, B, C], three calls return each game once in random
     * order, and the fourth call refills the pool to all three.
     */
    private fun pickLanviTecGame(): LanviTecGameType {
        if(gamePool.isEmpty()){
            gamePool.addAll(remoteGames)
        }
        val result = gamePool.random()
        // Removes only the first equal entry, so a game listed twice in remoteGames stays drawable
        // once more in this round.
        gamePool.remove(result)
        return result
    }

    private fun replacePackState(packId: String, inProgress: Boolean) {
        // Builds a new list so observers see a change. A null value counts as empty. The
        // inProgress argument becomes the inProgress flag of the matching pack only.
        packsLiveData.value = (packsLiveData.value ?: emptyList()).map {
            // Only pack items with a matching identifier change; the banner and promo items pass
            // through as they are.
            if (it is AssetStickerPackSource && it.identifier == packId) {
                it.copy(inProgress = inProgress)
            } else {
                it
            }
        }
    }

    fun openSettings() {
        logEvent(MonitoringEvent.HomeSettings)
        navigate(NavActions.toSettingsFragment())
    }

    /**
     * Each call starts its own coroutine; calls that overlap each overwrite packsLiveData when
     * they finish.
     */
    fun reloadData() {
        viewModelScope.launch {
            assetStickerPackManager.getAssetStickerPackSources()
                .onSuccess {
                    // Mutable copy of the fetched packs, so the promo items and the banner can be
                    // inserted.
                    val result = ArrayList<ListItem>(it)
                    val manager = LanviTecRepository
                    // This guard keeps pickLanviTecGame from running on an empty game list.
                    if (remoteGames.isNotEmpty()) {
                        if (manager.isEnabled) {
                            // Indices are applied in the order returned, and each insert shifts
                            // later items by one, so every index refers to the list as grown by
                            // earlier inserts.
                            manager.createSlotIndices(result.size)
                                .forEach { index ->
                                    result.add(
                                        index,
                                        ListItem(lanviTecGameViewItem = manager.createViewItem(pickLanviTecGame()))
                                    )
                                }
                        }
                    }
                    // The premium banner heads the list, in one of its three designs, drawn once per
                    // view model.
                    result.add(0, ListItem(bannerType = premiumBannerType))
                    // Set directly, since viewModelScope runs on the main dispatcher.
                    packsLiveData.value = result
                }.onFailure {
                    // On failure the error is only recorded, and packsLiveData keeps its previous
                    // list.
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
        }
    }

    override fun onStickerPackClick(assetStickerPackSource: AssetStickerPackSource) {
        logEvent(MonitoringEvent.HomeStickerPackDetails)
        navigate(
            HomeFragmentDirections.actionToAssetSourceDetailsFragment(
                AssetConfig(
                    folderName = assetStickerPackSource.assetFolderName,
                    stickerPackName = assetStickerPackSource.name,
                    identifier = assetStickerPackSource.identifier,
                    stickersFolderName = assetStickerPackSource.stickersFolder,
                    isAnimated = assetStickerPackSource.isAnimated
                )
            )
        )
    }

    /**
     * The index is only logged; the destination pack is the same for every banner.
     */
    override fun onBannerClick(index: Int) {
        val pack = PremiumStickerPack.Christmas
        logEvent(MonitoringEvent.BannerClick(index))
        navigate(
            HomeFragmentDirections.actionToPremiumStickerPackFragment(
                pack
            )
        )
    }

    override fun onAddStickerPackClick(assetStickerPackSource: AssetStickerPackSource) {
        logEvent(MonitoringEvent.HomeStickerPackAdd)
        // True only when a job exists and is still running; with no job yet, null is not equal to
        // false, so the first add goes through.
        if (launchJob?.isCompleted == false) {
            val message = getApplication<StickerArtGenerationApplication>().getString(R.string.another_converting_in_progress)
            errorLiveData.value = Resource(message)
            return
        }
        // Marked before launching, so the list shows progress at once.
        replacePackState(assetStickerPackSource.identifier, true)
        launchJob = viewModelScope.launch {
            assetStickerPackManager.createStickerPackFromAssets(assetStickerPackSource)
                .onSuccess {
                    // A false result gets the same generic error handling as a thrown failure.
                    if (it) {
                        // Posted for the fragment to pass to addStickerPack; on this path the
                        // pack's inProgress flag is not changed.
                        addedPackLiveData.postValue(Resource(assetStickerPackSource))
                    } else {
                        val message = getApplication<StickerArtGenerationApplication>().getString(R.string.error_create_stickerpask)
                        errorLiveData.value = Resource(message)
                        replacePackState(assetStickerPackSource.identifier, false)
                    }
                }.onFailure { error ->
                    val message = error.message ?: getApplication<StickerArtGenerationApplication>().getString(R.string.error_create_stickerpask)
                    errorLiveData.value = Resource(message)
                    replacePackState(assetStickerPackSource.identifier, false)
                }
        }
    }

    override fun onLanviTecClick(lanviTecGameViewItem: LanviTecGameViewItem) {
        logEvent(MonitoringEvent.LanviTecClick(lanviTecGameViewItem.gameType))
        // The same game type is logged above and then handed to the fragment, which opens its
        // store page.
        promoClickLiveData.value = Resource(lanviTecGameViewItem.gameType)
    }
}
