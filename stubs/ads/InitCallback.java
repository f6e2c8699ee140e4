package ads;

/** Stand-in for AdMob OnInitializationCompleteListener: told once the SDK is initialised. */
public interface InitCallback {
    void onReady();
}
