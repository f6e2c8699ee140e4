/*
 * Constants are identified by position, not name. Inserting one anywhere before FILLET moves every
 * later ordinal and silently reroutes the tools after it, so new constants go at the end.
 */
package mode;

/**
 * The tool that is open on an editing screen. EditorActivity and ClipboardActivity switch on
 * {@link #ordinal()}, so every constant keeps its position: the editor's tools take 0-10 and the
 * clipboard's BG 15 and ADD to FILLET 17-21; the TOOL_ constants hold the positions no screen offers.
 */
public enum EditorMode {
    NONE,
    CROP,
    FRAME,
    FILTER,
    TEXT,
    STICKER,
    ADJUST,
    MAGIC_BRUSH,
    ATMOSPHERE,
    MOSAIC,
    BLUR,
    TOOL_11,
    TOOL_12,
    TOOL_13,
    TOOL_14,
    BG,
    TOOL_16,
    ADD,
    OUTLINE,
    SCALE,
    MARGIN,
    FILLET
}
