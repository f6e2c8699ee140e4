package app.sticker;

/**
 * Receives what happens to the stickers of a StickerView. Every method does nothing unless the
 * host overrides it.
 */
public interface StickerListener {
    default void onStickerAdded(Sticker2 sticker) {
    }

    default void onStickerClicked(Sticker2 sticker) {
    }

    default void onStickerTouchedDown(Sticker2 sticker) {
    }

    default void onStickerDragFinished(Sticker2 sticker) {
    }

    default void onStickerZoomFinished(Sticker2 sticker) {
    }

    default void onStickerFlipped(Sticker2 sticker) {
    }

    default void onStickerDoubleTapped(Sticker2 sticker) {
    }
}
