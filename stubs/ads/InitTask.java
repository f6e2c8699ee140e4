package ads;

import android.content.Context;

/** Stand-in for AdMob's background initialisation task (kind 0 and 1 both initialise). */
public final class InitTask implements Runnable {
    public final AdsInitManager manager;
    public final Context context;
    public final int kind;

    public InitTask(AdsInitManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initOnCallingThread(context);
    }
}
