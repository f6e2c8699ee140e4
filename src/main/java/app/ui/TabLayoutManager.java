/*
 * Linear layout manager built from the tab layout's context; it keeps the layout so horizontal
 * scrolling can be switched on or off without replacing the manager.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bramerel.cut.erase.background.adapter.RecyclerTabLayout;

/**
 * Tab strip layout manager; canScrollHorizontally() returns the layout's scrollEnabled flag.
 */
public final class TabLayoutManager extends LinearLayoutManager {

    public final RecyclerTabLayout layout;

    public TabLayoutManager(RecyclerTabLayout layout) {
        super(layout.getContext());
        this.layout = layout;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return layout.scrollEnabled;
    }
}
