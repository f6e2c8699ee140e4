package gpu;

/** Stand-in for android-gpuimage-plus' shared GL context: marks the calling thread's context current. */
public final class GpuContext {
    private static final GpuContext INSTANCE = new GpuContext();
    private final ThreadLocal<Boolean> current = new ThreadLocal<>();

    public static GpuContext getInstance() {
        return INSTANCE;
    }

    public void begin() {
        current.set(Boolean.TRUE);
    }

    public void end() {
        current.remove();
    }
}
