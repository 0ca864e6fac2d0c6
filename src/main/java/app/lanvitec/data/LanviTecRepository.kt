/*
 * Builds promo game banner items and decides where they go in a list. maxItemCount, read once from
 * a remote config frequency flag, turns the feature on when positive and is the default spacing
 * for slot indices. createViewItem maps each game type to a fixed name and a drawable, choosing at
 * random where there are several; createSlotIndices gives the positions banners take once inserted
 * into a list.
 */
package app.lanvitec.data

import app.lanvitec.LanviTecGameViewItem
import com.sticker.maker.image.creator.ai.picture.generator.R
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags
import com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo.LanviTecGameType

object LanviTecRepository {

    /**
     * Zero or a negative flag value disables the feature; checking this first keeps
     * createSlotIndices from running with a step of zero.
     */
    val isEnabled: Boolean
        get() = maxItemCount > 0

    /**
     * The when has no else branch, so it must name every LanviTecGameType the compiler knows; each
     * call builds a new item.
     */
    fun createViewItem(lanviTecGameType: LanviTecGameType): LanviTecGameViewItem =
        when (lanviTecGameType) {
            LanviTecGameType.OFFLINE_GAMES ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Offline_Games",
                    imageDrawableResId = R.drawable.ic_banner_offline_puzzle_game
                )
            LanviTecGameType.JIGSAW_PUZZLE ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Jigsaw_Puzzle",
                    imageDrawableResId = R.drawable.ic_banner_jigsaw_puzzle
                )
            // random() picks anew on every call, so two items for the same type can carry
            // different drawables and compare unequal.
            LanviTecGameType.MERGE_DRAGONS ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Merge_Dragons",
                    imageDrawableResId = listOf(
                        R.drawable.ic_banner_merge_dragon_1,
                        R.drawable.ic_banner_merge_dragon_2
                    ).random()
                )
            LanviTecGameType.SPLIT_AREA ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Split_Area",
                    imageDrawableResId =  R.drawable.ic_banner_split_area
                )
            LanviTecGameType.TRAVEL_SURVIVAL ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Travel_Survival",
                    imageDrawableResId = listOf(
                        R.drawable.ic_banner_travel_survival_1,
                        R.drawable.ic_banner_travel_survival_2
                    ).random()
                )
            LanviTecGameType.QUICK_BRAIN ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Quick_Brain",
                    imageDrawableResId = listOf(
                        R.drawable.ic_banner_quick_brain_1,
                        R.drawable.ic_banner_quick_brain_2,
                    ).random()
                )
            LanviTecGameType.FIND_DIFFERENCES ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Find_Differences",
                    imageDrawableResId = listOf(
                        R.drawable.ic_banner_find_difference_1,
                        R.drawable.ic_banner_find_difference_2
                    ).random()
                )
            LanviTecGameType.BRAINY ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Brainy",
                    imageDrawableResId = listOf(
                        R.drawable.ic_banner_brainy_1,
                        R.drawable.ic_banner_brainy_2
                    ).random()
                )
            LanviTecGameType.WORD_PUZZLE ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Word_Puzzle",
                    imageDrawableResId = listOf(
                        R.drawable.ic_banner_word_puzzle_1,
                        R.drawable.ic_banner_word_puzzle_2,
                        R.drawable.ic_banner_word_puzzle_3,
                    ).random()
                )
            // The name is a literal per branch and need not follow the constant's name, as
            // Game_2048 shows.
            LanviTecGameType.PUZZLE_2048 ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Game_2048",
                    imageDrawableResId = listOf(
                        R.drawable.ic_banner_puzzle_2048_1,
                        R.drawable.ic_banner_puzzle_2048_2,
                        R.drawable.ic_banner_puzzle_2048_3
                    ).random()
                )
            LanviTecGameType.MOTO_BIKE ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Moto_Bike",
                    imageDrawableResId = listOf(
                        R.drawable.ic_banner_moto_bike_game_1,
                        R.drawable.ic_banner_moto_bike_game_2
                    ).random()
                )
            LanviTecGameType.CROSSWORD ->
                LanviTecGameViewItem(
                    gameType = lanviTecGameType,
                    name = "Crossword",
                    imageDrawableResId = R.drawable.ic_banner_crossword_game
                )
        }

    /**
     * Read on first use through the synchronized lazy delegate and then kept, so a Remote Config
     * value fetched later is not seen in this process.
     */
    private val maxItemCount: Int by lazy(
        initializer = ::readMaxItemCountFromRemoteConfig
    )

    private fun readMaxItemCountFromRemoteConfig(): Int =
        RemoteConfigFlags.lanviTecHomeListBannerFrequency

    // Indices of promo slots when one slot follows every [step] items of a list of [size] items.
    fun createSlotIndices(size: Int, step: Int = maxItemCount): List<Int> {
        // Length after inserting one slot per full group of step items: size 10 and step 3 give
        // 13. step must be positive, since zero makes the division throw ArithmeticException.
        val outputSize = size + size / step

        val indices = mutableListOf<Int>()
        // Each slot follows step items and the previous slot, so indices advance by step + 1: size
        // 10, step 3 gives 3, 7 and 11, leaving items at the other ten positions.
        var i = step
        // When size is a multiple of step the last slot lands at the end: size 6, step 3 gives
        // outputSize 8 and slots 3 and 7; size 0 gives none.
        while (i < outputSize) {
            indices.add(i)
            i += step + 1
        }

        return indices
    }

}
