package callback;

/** Marks a listener that edits the text sticker on the editor's canvas. */
public interface StickerEditCallback {
}
