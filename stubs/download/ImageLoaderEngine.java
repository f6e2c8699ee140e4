package download;

import java.util.concurrent.Executor;

/** Stand-in for Universal Image Loader's ImageLoaderEngine: its configuration and its two executors. */
public class ImageLoaderEngine {
    public DownloadConfig configuration;
    public Executor taskExecutor;
    public Executor taskExecutorForCachedImages;
}
