package gmsg;

import android.content.Intent;

/** Stand-in for AdMob internals: the data of an "open" message (intent, URL, MIME type, package, component, flags). */
public class OpenGmsgData {
    public boolean resolveData;
    public Intent intent;
    public String activityClass;
    public String activityInfo;
    public String callHelper;
    public String packageListener;
    public String FILE_DIRNAME;
}
