package app.stickers.db;

import java.util.List;

import app.stickers.StickerPackEntity;
import relations.StickerPackWithStickers;

/**
 * Pack reads return each pack together with its stickers, loaded as a relation.
 */
public interface StickerPackDao {
    void insertPack(StickerPackEntity pack);

    List<StickerPackWithStickers> getAllPacks();

    StickerPackWithStickers getPackWithStickers(String identifier);

    void deleteByIdentifier(String identifier);

    /**
     * Newest first by time_added; offset counts packs skipped before the page starts.
     */
    List<StickerPackWithStickers> getPacksPage(int limit, int offset);

    /**
     * Like getPacksPage, but only packs the user made (not imported from assets).
     */
    List<StickerPackWithStickers> getUserPacksPage(int limit, int offset);
}
