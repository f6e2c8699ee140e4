package hmslistener;

/** Stand-in for Huawei HMS task internals: a listener registered on a task. */
public class HmsCallbackEntry {
    public final Object lock = new Object();
    public Object callback;
}
