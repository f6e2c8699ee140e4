/*
 * Callback that receives the chosen AdjustLevel together with an int position.
 */
package listeners;

import adjust.AdjustLevel;

/** Shows the adjust level picked in the ADJUST tool on the degree bar. */
public interface ToolbarListener {
    void applyAdjustLevel(AdjustLevel adjustLevel, int position);
}
