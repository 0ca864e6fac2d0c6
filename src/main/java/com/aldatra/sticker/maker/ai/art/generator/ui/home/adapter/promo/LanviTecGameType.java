/*
 * Fixed list of twelve cross-promoted games. Each constant pairs a short lowercase key with an app
 * store listing link. Each link ends in a referrer query parameter that carries campaign tags.
 * Both values are set once in the constructor and are read only through getId and getUrl, so
 * nothing in the enum changes after class loading.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LanviTecGameType {
    /**
     * Every link has the same shape: a listing address with one package id, then a referrer value.
     * The referrer's separators are percent-encoded (%3D for '=', %26 for '&'), so the whole tag
     * string stays a single query parameter instead of splitting into several. The id strings
     * differ across all twelve constants.
     */
    OFFLINE_GAMES("offline_games", "https://play.google.com/store/apps/details?id=com.aldatra.apps.offline.mini.games&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    QUICK_BRAIN("quick_brain", "https://play.google.com/store/apps/details?id=de.softan.brainstorm&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    SPLIT_AREA("split_area", "https://play.google.com/store/apps/details?id=de.softan.slices.splitarea&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    PUZZLE_2048("puzzle_2048", "https://play.google.com/store/apps/details?id=de.softan.game2048&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    TRAVEL_SURVIVAL("travel_survival", "https://play.google.com/store/apps/details?id=com.aldatra.brain.booster&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    JIGSAW_PUZZLE("jigsaw_puzzle", "https://play.google.com/store/apps/details?id=com.aldatra.jigsaw.magic.puzzle&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    MERGE_DRAGONS("merge_dragons", "https://play.google.com/store/apps/details?id=com.aldatra.merge.dragons.magic&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    FIND_DIFFERENCES("find_differences", "https://play.google.com/store/apps/details?id=com.aldatra.find.difference&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    BRAINY("brainy", "https://play.google.com/store/apps/details?id=de.softan.quickbrain2&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    WORD_PUZZLE("word_puzzle", "https://play.google.com/store/apps/details?id=com.aldatra.word.connect.puzzle&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    MOTO_BIKE("moto_bike", "https://play.google.com/store/apps/details?id=com.aldatra.moto.traffic.rider.simulator&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo"),
    CROSSWORD("crossword", "https://play.google.com/store/apps/details?id=com.aldatra.crossword.puzzle&referrer=utm_source%3Dstickers%26utm_medium%3Dbanner%26utm_campaign%3Dcrosspromo");
    
    /**
     * Read-only list of all constants in declaration order, built once at class load from values()
     * through Kotlin's enumEntries.
     */
    private static final EnumEntries<LanviTecGameType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Lowercase key given per constant, independent of the constant's name() and ordinal().
     */
    private final String id;
    /**
     * Full store link including the encoded referrer, returned unchanged by getUrl.
     */
    private final String url;

    LanviTecGameType(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public final String getId() {
        return this.id;
    }

    public final String getUrl() {
        return this.url;
    }
}
