package listener;

/**
 * Receiver of album-folder taps in the picker's folder list (the picker screen itself).
 */
public interface FolderSelectListener {
}
