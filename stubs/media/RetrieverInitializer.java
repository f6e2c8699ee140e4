package media;

import android.media.MediaMetadataRetriever;

/** Stand-in for Glide's VideoDecoder.MediaMetadataRetrieverInitializer: sets a retriever's source. */
public interface RetrieverInitializer {
    void initialize(MediaMetadataRetriever retriever, Object source);
}
