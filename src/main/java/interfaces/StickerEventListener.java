package interfaces;

/**
 * Told the colour the user chose on the colour screen.
 */
public interface StickerEventListener {
    void onColorChanged(int color);
}
