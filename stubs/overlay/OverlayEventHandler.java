package overlay;

import java.util.HashMap;

/** Stand-in for AdMob internals: the LMD overlay state and its event dispatch. */
public class OverlayEventHandler {
    public String overlayId;
    public Object pendingRequest;
    public boolean isOpen;

    public void dispatchEvent(String name, HashMap params) {
    }
}
