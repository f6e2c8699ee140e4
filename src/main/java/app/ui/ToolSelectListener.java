package app.ui;

import app.tool.EditorMode;

public interface ToolSelectListener {
    /**
     * Called with the tool type of the tapped tool entry.
     */
    void onToolSelected(EditorMode editorMode);
}
