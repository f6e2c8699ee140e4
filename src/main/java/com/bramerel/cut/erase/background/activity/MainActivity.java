/*
 * Home screen that puts five photo tools behind a permission check, a random interstitial ad and a
 * media picker, then passes the picked file to the matching screen. A tile click in onClick saves
 * clickedViewId and adChoice, checks the permission for the running Android version, then either
 * goes on or asks for it. onRequestPermissionsResult picks up the same decision from those saved
 * fields. startSelection opens the picker with request codes 100 to 104, and onActivityResult maps
 * each code back to a target screen. onCreate also builds the drawer menu, loads ads when consent
 * allows and queues two network calls.
 */
package com.bramerel.cut.erase.background.activity;

import app.ui.DrawerListAdapter;

import ads.AdRequest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.DrawerMenuClickListener;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.absapps.lib.utils.ApiClient;
import com.absapps.lib.utils.ApiInterface;
import com.absapps.lib.utils.DWIConst;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.Utils.TargetBinder;
import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;

import base.BaseActivity;
import base.SplashGate;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import listeners.AdListenerImpl;
import listeners.HomeScreenTask;
import listeners.MoreAppsClickListener;
import listeners.DrawerClickListener;
import listeners.ExitClickListener;
import listeners.LaterClickListener;
import listeners.RateClickListener;
import listeners.ResponseCallback;

import media.MediaItem;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each request code below pairs with one of these single-entry arrays, and
     * onRequestPermissionsResult reacts only to these three codes.
     */
    public final String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES"};
    public final int mediaRequestCode = 25;
    public final String[] readPermissions = {"android.permission.READ_EXTERNAL_STORAGE"};
    public final int readRequestCode = 24;
    public final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    public final int storageRequestCode = 23;
    /**
     * Set on every tile click so the permission callback can still start the right selection after
     * the system dialog returns.
     */
    public int clickedViewId;
    public SharedPreferences.Editor prefsEditor;
    public AdView adView;
    /**
     * 1 means go straight to the picker, and 2 means show the interstitial first when one is
     * loaded; onClick picks it again at random on each click.
     */
    public int adChoice = 1;
    public final MainActivity activity = this;
    public ListView listMenuItems;
    public LinearLayout adViewPlaceholder;
    public String[] menuTitles;
    public int[] menuIcons;
    public ImageView placeholder;
    public DrawerLayout drawerLayout;
    public LinearLayout marketingLayout;
    public Button btnMore;
    public InterstitialAd interstitialAd;
    public RecyclerView recyclerViewMoreApps;
    public SharedPreferences prefs;
    /**
     * Becomes true on the first back press once the rate prompt is no longer due; a second press
     * while it is true finishes the activity.
     */
    public boolean exitPressed = false;

    /**
     * Returns false at the first permission not granted and true otherwise. An empty list, a null
     * context, null permissions or an SDK below 23 therefore all give true. Example:
     * READ_MEDIA_IMAGES granted and a second permission denied gives false on the second pass.
     */
    public static boolean hasPermissions(Context context, @NonNull String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
            }
        }
        return true;
    }

    /**
     * Every tile opens the same picker, and only the request code differs (100 cutout, 101 editor,
     * 102 clipboard, 103 spiral, 104 blend). onActivityResult uses that code to choose the next
     * screen, and an id outside these five starts nothing.
     */
    public final void startSelection(int viewId) {
        Intent intent;

        switch (viewId) {
            case R.id.llCutout:
                intent = new Intent(activity, MediaSelectionActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.llEditor:
                intent = new Intent(activity, MediaSelectionActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.llClipboard:
                intent = new Intent(activity, MediaSelectionActivity.class);
                startActivityForResult(intent, 102);
                break;
            case R.id.llSpiral:
                intent = new Intent(activity, MediaSelectionActivity.class);
                startActivityForResult(intent, 103);
                break;
            case R.id.llBlend:
                intent = new Intent(activity, MediaSelectionActivity.class);
                startActivityForResult(intent, 104);
                break;
        }
    }

    public final void loadInterstitialAd() {
        // The load result goes to a TargetBinder built with tag 1; while interstitialAd is null,
        // tile clicks fall back to startSelection.
        AdRequest adRequest = new AdRequest(new SplashGate(10));
        InterstitialAd.load(this, getResources().getString(R.string.admob_dashboard_screen_interstitial_ads), adRequest,
                new TargetBinder(1, this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Req Code", "" + requestCode);
        if (requestCode == storageRequestCode || requestCode == readRequestCode || requestCode == mediaRequestCode) {
            // Each request asks for exactly one permission, so only the first result is checked.
            // An empty result array, which the system returns when the request is interrupted,
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeats the branch in onClick using the adChoice and clickedViewId saved before
                // the permission dialog; when the ad is shown, this method does not start the
                // picker itself.
                if (adChoice == 2) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        startSelection(clickedViewId);
                    }
                } else {
                    startSelection(clickedViewId);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Permission is Required!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker's list replaces this only on RESULT_OK; a cancelled pick leaves it empty and
        // opens no screen.
        List<MediaItem> mProgressSelectedMedia = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            // Every branch below reads only the first item, so the picker is expected to return at
            // least one MediaItem under the key data.
            mProgressSelectedMedia = (List<MediaItem>) data.getSerializableExtra("data");

            MainActivity context = activity;

            if (requestCode == 100) {
                Intent intent = new Intent(context, StillCutPhotoActivity.class);
                // Joining with an empty string passes the path as a String; a null path, for
                // example, becomes the text null.
                intent.putExtra("Path", "" + mProgressSelectedMedia.get(0).path);
                intent.putExtra("New", "New");
                startActivity(intent);
            } else if (requestCode == 101) {
                Intent intent = new Intent(context, EditorActivity.class);
                intent.putExtra("Path", "" + mProgressSelectedMedia.get(0).path);
                startActivity(intent);
            } else if (requestCode == 102) {
                Intent intent = new Intent(context, ClipboardActivity.class);
                intent.putExtra("Path", "" + mProgressSelectedMedia.get(0).path);
                startActivity(intent);
            } else if (requestCode == 103) {
                // Spiral reuses the cutout screen with the same extras plus openSpiral set to
                // true, so request codes 100 and 103 both land in StillCutPhotoActivity.
                Intent intent = new Intent(context, StillCutPhotoActivity.class);
                intent.putExtra("Path", "" + mProgressSelectedMedia.get(0).path);
                intent.putExtra("openSpiral", true);
                intent.putExtra("New", "New");
                startActivity(intent);
            } else if (requestCode == 104) {
                Intent intent = new Intent(context, CropActivity.class);
                intent.putExtra("Path", "" + mProgressSelectedMedia.get(0).path);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // close the start drawer first if it is open
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            // The rate dialog keeps appearing on back until SharedPreRateUS in SharedPref reads 1.
            // The default 0 means it shows on the first exit attempt, and only after that does the
            // double-press exit path apply.
            String shareRateUsValue = getSharedPreferences("SharedPref",
                    Context.MODE_PRIVATE).getString("SharedPreRateUS", "0");
            if (!shareRateUsValue.equals("1")) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_rate_us);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog.findViewById(R.id.btnRate).setOnClickListener(new RateClickListener(this, dialog));
                dialog.findViewById(R.id.btnExit).setOnClickListener(new ExitClickListener(this, dialog));
                dialog.findViewById(R.id.btnLater).setOnClickListener(new LaterClickListener(this, dialog));
                dialog.show();
            } else {
                if (exitPressed) {
                    finish();
                } else {
                    exitPressed = true;
                    Toast.makeText(this, R.string.exit_toast, Toast.LENGTH_SHORT).show();
                    // The Handler is bound to the main looper that runs onBackPressed, so
                    // HomeScreenTask with tag 1 runs there after 2000 ms.
                    new Handler().postDelayed(new HomeScreenTask(this, 1), 2000);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        boolean canRead;
        // Saved before any permission prompt because the request is asynchronous and the result
        // callback no longer has the clicked view.
        clickedViewId = v.getId();
        Random random = new Random();
        // 1 or 2; on 2 the interstitial is shown before the selection screen
        adChoice = random.nextInt(2) + 1;
        // API 33 and up check READ_MEDIA_IMAGES, API 29 to 32 check READ_EXTERNAL_STORAGE, and
        // older versions check WRITE_EXTERNAL_STORAGE. The request branch below uses the same
        // split so the result arrives with the matching code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            canRead = hasPermissions(this, mediaPermissions);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            canRead = hasPermissions(this, readPermissions);
        else
            canRead = hasPermissions(this, storagePermissions);

        if (canRead) {
            if (adChoice == 2) {
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                } else {
                    startSelection(clickedViewId);
                }
            } else {
                startSelection(clickedViewId);
            }
        } else {
            // Each request passes its own code, so onRequestPermissionsResult can tell the three
            // apart while handling them the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                ActivityCompat.requestPermissions(activity, mediaPermissions, mediaRequestCode);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                ActivityCompat.requestPermissions(activity, readPermissions, readRequestCode);
            else
                ActivityCompat.requestPermissions(activity, storagePermissions, storageRequestCode);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // register the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        listMenuItems = findViewById(R.id.list_menu_items);

        recyclerViewMoreApps = findViewById(R.id.recyclerViewMoreApps);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewMoreApps.setLayoutManager(linearLayoutManager);

        marketingLayout = findViewById(R.id.llmarketinglayout);
        btnMore = findViewById(R.id.btnMore);
        // firstLaunchForSticker defaults to true, so HomeScreenTask with tag 0 runs in the
        // background only until the flag is stored as false. commit writes that flag synchronously
        // before onCreate continues.
        SharedPreferences app_preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        if (app_preferences.getBoolean("firstLaunchForSticker", true)) {
            AsyncTask.execute(new HomeScreenTask(this, 0));
            editor.putBoolean("firstLaunchForSticker", false);
            editor.commit();
        }

        findViewById(R.id.btn_drawer).setOnClickListener(new DrawerClickListener(this));

        boolean showPrivacyOption = true;
        // The sixth drawer entry, Privacy Setting, is added only when the consent library reports
        // that a privacy options entry point is required; otherwise five entries are used.
        if (((ConsentInformation) SplashGate.getInstance(this).consentInformation).getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
            showPrivacyOption = true;
        else
            showPrivacyOption = false;
        DrawerListAdapter drawerListAdapter;
        if (showPrivacyOption) {
            // The adapter reads menuTitles and menuIcons by position, so both arrays must keep the
            // same length and order.
            menuTitles = new String[]{"Settings", "Like App", "Share this App", "Review", "About Us", "Privacy Setting"};
            menuIcons = new int[]{R.drawable.ic_settings, R.drawable.ic_like_app, R.drawable.ic_share_app, R.drawable.ic_review, R.drawable.ic_about_us, R.drawable.ic_d_privacy};
        } else {
            menuTitles = new String[]{"Settings", "Like App", "Share this App", "Review", "About Us"};
            menuIcons = new int[]{R.drawable.ic_settings, R.drawable.ic_like_app, R.drawable.ic_share_app, R.drawable.ic_review, R.drawable.ic_about_us};
        }
        drawerListAdapter = new DrawerListAdapter(MainActivity.this, menuTitles, menuIcons);
        listMenuItems.setAdapter(drawerListAdapter);
        listMenuItems.setOnItemClickListener(new DrawerMenuClickListener(this));

        // All five tiles share onClick, which reads the view id to decide what startSelection
        // opens.
        findViewById(R.id.llCutout).setOnClickListener(this);
        findViewById(R.id.llEditor).setOnClickListener(this);
        findViewById(R.id.llClipboard).setOnClickListener(this);
        findViewById(R.id.llSpiral).setOnClickListener(this);
        findViewById(R.id.llBlend).setOnClickListener(this);

        adView = findViewById(R.id.adView);
        placeholder = findViewById(R.id.placeholder);
        adViewPlaceholder = findViewById(R.id.ad_view_placeholder);

        // When ad requests are allowed, the banner and interstitial are loaded; otherwise the
        // placeholder image replaces the banner container.
        if (SplashGate.getInstance(this).canRequestAds()) {
            final AdRequest adRequest = new AdRequest(new SplashGate(10));
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListenerImpl(this, 0));
            loadInterstitialAd();
        } else {
            placeholder.setVisibility(View.VISIBLE);
            adViewPlaceholder.setVisibility(View.GONE);
        }

        prefs = this.getSharedPreferences(DWIConst.PRFS_NAME, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The install count is posted only while PRFS_INSTALL_COUNT is unset or empty and the
        // device is online, with the response going to ResponseCallback with tag 0.
        if (prefs.getString(DWIConst.PRFS_INSTALL_COUNT, "").equals("")) {
            if (ImageUtils.isNetworkConnected(MainActivity.this)) {
                ApiInterface apiInterface =
                        ApiClient.getSkylightClient().create(ApiInterface.class);
                apiInterface.postApplicationCount(getApplicationContext().getPackageName())
                        .enqueue(new ResponseCallback(MainActivity.this, 0));
            }
        }

        btnMore.setOnClickListener(new MoreAppsClickListener(this));
        ApiInterface apiInterface = ApiClient.getSkylightClient().create(ApiInterface.class);
        // The app list for id 181 is requested on every onCreate, and its response goes to
        // ResponseCallback with tag 1.
        apiInterface.getAppListByAppId(181).enqueue(new ResponseCallback(this, 1));

    }

    @Override
    public final void onResume() {
        // The banner is resumed, paused and destroyed along with the activity; the null check
        // covers a layout without the view.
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
