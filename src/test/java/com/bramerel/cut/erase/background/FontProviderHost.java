/*
 * Registers a package holding the font provider and creates that provider under its authority, so
 * font requests resolved through the package manager reach it during tests.
 */
package com.bramerel.cut.erase.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.google.android.gms.fonts.FontsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Installs the font provider stand-in as a device has Google Play services' font provider: package
 * com.google.android.gms, authority com.google.android.gms.fonts, signed with the provider's certificates
 * that the app ships, so FontsContractCompat finds and trusts it.
 */
public final class FontProviderHost {

    private FontProviderHost() {
    }

    public static void install() {
        Application application = RuntimeEnvironment.getApplication();
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.google.android.gms.fonts";
        provider.packageName = "com.google.android.gms";
        provider.name = FontsProvider.class.getName();
        PackageInfo gms = new PackageInfo();
        gms.packageName = provider.packageName;
        gms.providers = new ProviderInfo[]{provider};
        // The certificates come from the app's own string-array resource, each a Base64 string
        // decoded into a Signature; their order and count follow the array.
        String[] certificates = application.getResources().getStringArray(R.array.com_google_android_gms_fonts_certs_prod);
        gms.signatures = new Signature[certificates.length];
        for (int i = 0; i < certificates.length; i++) {
            gms.signatures[i] = new Signature(Base64.decode(certificates[i], Base64.DEFAULT));
        }
        // Installing the package entry makes the provider and its signatures visible to
        // package-manager lookups, and creating the provider below makes the authority answer
        // queries; a font request needs both to resolve.
        shadowOf(application.getPackageManager()).installPackage(gms);
        Robolectric.buildContentProvider(FontsProvider.class).create(provider);
    }
}
