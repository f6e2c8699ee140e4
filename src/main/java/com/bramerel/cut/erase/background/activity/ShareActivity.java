/*
 * Result screen that previews a saved image and shares it, either with any app that accepts an
 * image or with one of three fixed target apps. onCreate turns the path from the image extra into
 * a content URI through FileProvider and keeps it in shareUri. Every share action then attaches
 * that URI with a read grant. A banner ad is loaded only when ad requests are allowed, and it
 * follows the activity's resume, pause and destroy.
 */
package com.bramerel.cut.erase.background.activity;

import ads.AdRequest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;

import base.BaseActivity;
import base.SplashGate;

import java.io.File;

import listeners.AdListenerImpl;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    public final ShareActivity activity = this;
    public AdView adView;
    public LinearLayout adPlaceholder;
    public ImageView shareImage;
    public String imagePath;
    /**
     * Content URI for imagePath, built once in onCreate and reused by every share button.
     */
    public Uri shareUri;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivExit:
                onBackPressed();
                break;
            case R.id.ivHome:
                Intent intent = new Intent(activity, MainActivity.class);
                // With CLEAR_TOP, a MainActivity already in the task is reached by finishing the
                // activities above it rather than stacking another home screen on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.llShare:
                // No package is set, so the system lets the user choose among the apps that handle
                // image/png sends.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, shareUri);
                share.putExtra(Intent.EXTRA_TEXT, "Download Now this Background Cutter to have " +
                        "best photo editing experience : https://play.google.com/store/apps/details?id=" + getPackageName());
                share.setType("image/png");
                // Lets the receiving app read shareUri, which is a content URI and not a file
                // path.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(share);
                break;
            case R.id.llFacebook:
                Intent facebook = new Intent(Intent.ACTION_SEND);
                // Pinning the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is absent, and the catch turns that into
                // a toast.
                facebook.setPackage("com.facebook.katana");
                facebook.putExtra(Intent.EXTRA_STREAM, shareUri);
                facebook.putExtra(Intent.EXTRA_TEXT, "Download Now this Background Cutter to have " +
                        "best photo editing experience : https://play.google.com/store/apps/details?id=" + getPackageName());
                facebook.setType("image/png");
                facebook.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(facebook);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Facebook have not been installed.", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.llInstagram:
                Intent instagram = new Intent(Intent.ACTION_SEND);
                // Same flow as the previous case, with a different target package and toast text.
                instagram.setPackage("com.instagram.android");
                instagram.putExtra(Intent.EXTRA_STREAM, shareUri);
                instagram.putExtra(Intent.EXTRA_TEXT, "Download Now this Background Cutter to have " +
                        "best photo editing experience : https://play.google.com/store/apps/details?id=" + getPackageName());
                instagram.setType("image/png");
                instagram.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(instagram);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Instagram have not been installed.", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.llWhatsApp:
                Intent whatsApp = new Intent(Intent.ACTION_SEND);
                // Same flow again, for a third fixed package.
                whatsApp.setPackage("com.whatsapp");
                whatsApp.putExtra(Intent.EXTRA_STREAM, shareUri);
                whatsApp.putExtra(Intent.EXTRA_TEXT, "Download Now this Background Cutter to have " +
                        "best photo editing experience : https://play.google.com/store/apps/details?id=" + getPackageName());
                whatsApp.setType("image/png");
                whatsApp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(whatsApp);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The caller must pass the saved file path as the image extra; a missing extra makes new
        // File throw NullPointerException.
        imagePath = getIntent().getStringExtra("image");
        File file = new File(imagePath);
        // A file outside every configured root ends onCreate with IllegalArgumentException.
        shareUri = FileProvider.getUriForFile(activity, "com.bramerel.cut.erase.background.provider", file);

        shareImage = findViewById(R.id.ivShareImage);
        // The preview is loaded straight from the path, not from shareUri.
        ImageDialogUtils.loadUrlInto(getApplicationContext(), imagePath, shareImage);

        adView = findViewById(R.id.adView);
        adPlaceholder = findViewById(R.id.ad_view_placeholder);

        // When ads cannot be requested the banner is left unloaded; otherwise AdListenerImpl with
        // tag 1 receives its events.
        if (SplashGate.getInstance(this).canRequestAds()) {
            final AdRequest adRequest = new AdRequest(new SplashGate(10));
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListenerImpl(this, 1));
        }
    }

    @Override
    public final void onResume() {
        // The null check covers a layout without the adView, and the banner follows the activity
        // lifecycle.
        if (adView != null) adView.resume();
        super.onResume();
    }

    @Override
    public final void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }
}
