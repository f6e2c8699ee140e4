package download;

import java.io.File;

/** Stand-in for Universal Image Loader's ImageLoaderConfiguration: disk cache and executor settings. */
public class DownloadConfig {
    public FileCache fileCache;
    public boolean customNetworkExecutor;
    public boolean customCacheExecutor;
    public int corePoolSize;
    public int maxPoolSize;
    public int keepAliveSeconds;

    /** The disk cache. */
    public interface FileCache {
        File getFile(String key);
    }
}
