/*
 * Write operations on stored stickers: insert one or a list, delete by id, or delete every sticker
 * of one pack.
 */
package app.stickers.db;

import java.util.List;

import app.stickers.StickerEntity;

public interface StickerDao {
    void insertSticker(StickerEntity sticker);

    void deleteSticker(long id);

    void deleteStickersByPackId(String stickerPackId);

    void insertStickers(List<StickerEntity> stickers);
}
