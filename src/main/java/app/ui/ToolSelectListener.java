/*
 * Callback that receives the EditorMode of the tapped tool.
 */
package app.ui;

import mode.EditorMode;

public interface ToolSelectListener {
    void onToolSelected(EditorMode editorMode);
}
