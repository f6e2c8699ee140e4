/*
 * Immutable record of an editor tool's display name, int icon value and EditorMode. The
 * constructor sets all three once and only getters expose them.
 */
package com.bramerel.cut.erase.background.Model;

import mode.EditorMode;

public class ToolModel {
    private String mToolName;
    private int mToolIcon;
    private EditorMode mToolType;

    public ToolModel(String mToolName, int mToolIcon, EditorMode mToolType) {
        this.mToolName = mToolName;
        this.mToolIcon = mToolIcon;
        this.mToolType = mToolType;
    }

    public String getmToolName() {
        return mToolName;
    }

    public int getmToolIcon() {
        return mToolIcon;
    }

    public EditorMode getmToolType() {
        return mToolType;
    }
}
