/*
 * This class has two roles. The process-wide instance from getInstance wraps the consent
 * information and answers canRequestAds. Instances made with a kind hold no consent information
 * and instead serve as small callbacks, with target as the object each kind acts on. Each callback
 * method checks kind first and does nothing for kinds it does not handle.
 */
package base;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.cutout.callbacks.CutPhotoDialogListener;

import common.CutoutSuccessListener;

import com.bramerel.cut.erase.background.activity.store.DownloadActivity;
import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.huawei.hms.mlsdk.common.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;

import helpers.CutoutFailureListener;

import java.util.List;

/**
 * The consent gate: one per process, wrapping the consent information, and telling whether ads may
 * be requested. Made with a kind it is one of the small ad helpers: 10 is the ad request builder,
 * 24 the reward listener of the sticker download screen, 22 the face-detection listener of a new
 * cut-out.
 */
public final class SplashGate implements OnUserEarnedRewardListener, OnSuccessListener {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SplashGate instance;

    public final Object consentInformation;
    public final int kind;
    public final Object target;

    /**
     * Kind -1 marks the consent-holding instance, which answers no callbacks.
     */
    private SplashGate(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
        this.kind = -1;
        this.target = null;
    }

    public SplashGate(int kind) {
        this(kind, null);
    }

    public SplashGate(int kind, Object target) {
        this.consentInformation = null;
        this.kind = kind;
        this.target = target;
    }

    public static synchronized SplashGate getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the process-wide instance keeps no screen alive.
            instance = new SplashGate(context.getApplicationContext());
        }
        return instance;
    }

    public boolean canRequestAds() {
        // Only the getInstance instance has consent information. On an instance made with a kind,
        // consentInformation is null and this call throws NullPointerException.
        return ((ConsentInformation) consentInformation).canRequestAds();
    }

    /** Kind 24: the watched ad earned its reward, so the download may start. */
    @Override
    public void onUserEarnedReward(Object rewardItem) {
        // Only sets the download screen's flag; starting the download is left to that screen.
        if (kind == 24) {
            ((DownloadActivity) target).isDownloading = true;
        }
    }

    /**
     * Kind 22: faces were looked for in the new photo. With a face the person is segmented out of
     * it and the cut-out goes on from there; without one the user is asked to cut out by hand.
     */
    @Override
    public void onSuccess(Object faces) {
        if (kind == 22) {
            StillCutPhotoActivity activity = (StillCutPhotoActivity) target;
            // A null or empty face list counts as no person.
            if (faces != null && !((List) faces).isEmpty()) {
                // The full original bitmap is segmented, and both success and failure report back
                // to the same activity.
                MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer()
                        .asyncAnalyseFrame(MLFrame.fromBitmap(activity.originalBitmap))
                        .addOnSuccessListener(new CutoutSuccessListener(activity))
                        .addOnFailureListener(new CutoutFailureListener(activity));
            } else {
                // The dialog cannot be cancelled, so the user must answer. Yes and No reach
                // CutPhotoDialogListener as cases 0 and 1.
                new AlertDialog.Builder(activity)
                        .setMessage("No person found in this photo. Cut it out by hand?")
                        .setPositiveButton("Yes", new CutPhotoDialogListener(activity, 0))
                        .setNegativeButton("No", new CutPhotoDialogListener(activity, 1))
                        .setCancelable(false)
                        .show();
            }
        }
    }
}
