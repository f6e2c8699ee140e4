/*
 * Callback interface for a sticker view's events, one method per event, each given the sticker
 * concerned. All methods default to no-ops, so a host overrides only those it needs.
 */
package app.sticker;

/**
 * Receives what happens to the stickers of a StickerView. Every method does nothing unless the
 * host overrides it.
 */
public interface StickerListener {
    default void onStickerAdded(Sticker sticker) {
    }

    default void onStickerClicked(Sticker sticker) {
    }

    default void onStickerTouchedDown(Sticker sticker) {
    }

    default void onStickerDragFinished(Sticker sticker) {
    }

    default void onStickerZoomFinished(Sticker sticker) {
    }

    default void onStickerFlipped(Sticker sticker) {
    }

    default void onStickerDoubleTapped(Sticker sticker) {
    }
}
