package banner;

/** Stand-in for AdMob internals: a loaded banner ad. */
public class BannerAd {
}
