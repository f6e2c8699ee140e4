package download;

/** Stand-in for Universal Image Loader's LoadAndDisplayImageTask: one image load. */
public class LoadTask implements Runnable {
    public String key;

    /**
     * Does nothing; Universal Image Loader loads and displays the image.
     */
    @Override
    public void run() {
    }
}
