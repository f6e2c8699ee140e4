/*
 * Downloads one zip archive and extracts it into a folder under the app's files directory, using
 * two chained background tasks that report through one static callback. DownloadZip builds the
 * address from its base URL plus the static archive name and ".zip", and streams it to a fixed
 * DownloadedZip file. On success it calls unzip(), which starts UnZipTask to expand that file into
 * the target folder with UnzipUtil. The archive path, target folder, archive name, callback and
 * isRunning flag are all static, so a second download overwrites them, and unzip() works only
 * after a download has set both paths.
 */
package com.bramerel.cut.erase.background.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ZipDownloader {
    public static boolean isRunning;
    static File directory;
    static String stickerDirectoryname;
    static File StorezipFileLocation;

    public static onDownloadZip mCallBack;

    /**
     * Both progress methods receive the same percentage on each update; the first also gets the
     * list position passed to the five-argument constructor, which is 0 when the four-argument one
     * is used.
     */
    public interface onDownloadZip {
        void onDownloadDataStart();

        void onDownloadDataProgress(int mProgressStatus, int mPosition);

        void onDownloadProgress(int mProgressStatus);

        void onDownloadDataComplete(File directory);

        void onDownloadDataError();

    }

    public static void setOnDownload(onDownloadZip mCallBack) {
        ZipDownloader.mCallBack = mCallBack;
    }

    /**
     * Reads the static paths set by DownloadZip.doInBackground, and throws if they are still null.
     * The trailing "/" is needed because UnzipUtil joins the folder and entry names by plain
     * string concatenation.
     */
    public static void unzip() throws IOException {
        Log.d("StorezipFileLocation : ", StorezipFileLocation.getCanonicalPath());
        Log.d("directory : ", directory.getCanonicalPath());

        new UnZipTask().execute(StorezipFileLocation.getCanonicalPath(), directory.getCanonicalPath() + "/");

    }

    public static class UnZipTask extends AsyncTask<String, Void, Boolean> {

        /**
         * The private constructor means the task is created only through unzip().
         */
        private UnZipTask() {
        }

        @Override
        public Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];

            UnzipUtil d = new UnzipUtil(filePath, destinationPath);
            try {
                d.unzip();
            } catch (Exception ex) {
                ex.getMessage();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            isRunning = false;
            if (mCallBack != null && result) mCallBack.onDownloadDataComplete(directory);
            else if (mCallBack != null) mCallBack.onDownloadDataError();

        }
    }

    public static class DownloadZip extends AsyncTask<Void, Integer, Void> {

        Activity context;
        String url, dir, result = "";
        int lenghtOfFile, mPosition;
        private volatile boolean runningZip = true;

        /**
         * The request address is url + stickerDirectoryname + ".zip" with no separator added, so
         * url has to end with "/" where one is needed.
         */
        public DownloadZip(Activity activity, String url, String dir, String stickerDirectoryname) {
            this.context = activity;
            this.url = url;
            this.dir = dir;
            ZipDownloader.stickerDirectoryname = stickerDirectoryname;
        }

        public DownloadZip(Activity activity, String url, String dir, String stickerDirectoryname, int mPosition) {
            this.context = activity;
            this.url = url;
            this.dir = dir;
            ZipDownloader.stickerDirectoryname = stickerDirectoryname;
            this.mPosition = mPosition;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ZipDownloader.isRunning = true;
            if (mCallBack != null) mCallBack.onDownloadDataStart();
        }

        /**
         * Only sets a flag: the transfer keeps running, and when it ends onPostExecute finishes
         * the activity passed in.
         */
        public void stopDownloading() {
            runningZip = false;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Target folder for extraction. mkdir creates a single level only, so dir has to name
            // a folder directly under the files directory.
            directory = new File(String.valueOf(context.getFilesDir()), dir);
            if (!directory.exists()) {
                directory.mkdir();
            }
            StorezipFileLocation = new File(context.getFilesDir() + "/DownloadedZip");

            try {
                URL url = new URL(this.url + stickerDirectoryname + ".zip");
                Log.d("DownloadUrl", "" + url);

                URLConnection urlConnection;
                // Above Lollipop, a TLS context is built from the platform's default X509 trust
                // manager and installed as the default socket factory for every later
                // HttpsURLConnection in the process. Any result other than exactly one
                // X509TrustManager throws, and the download ends as an error.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init((KeyStore) null);

                    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                    if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                    }
                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

                    // Because of the cast to HttpsURLConnection, a plain http address fails with a
                    // ClassCastException, which the outer catch turns into a download error.
                    urlConnection = (HttpsURLConnection) url.openConnection();
                    urlConnection.connect();
                } else {
                    try {
                        SSLContext sc = SSLContext.getInstance("SSL");
                        // null trust managers use the platform's default certificate validation
                        sc.init(null, null, new java.security.SecureRandom());
                        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                        urlConnection = (HttpsURLConnection) url.openConnection();
                        urlConnection.connect();
                    } catch (Exception e) {
                        // Wrapping the failure keeps it inside the outer catch, so it also becomes
                        // a download error.
                        throw new RuntimeException(e);
                    }
                }
                lenghtOfFile = urlConnection.getContentLength();
                Log.d("lenghtOfFile", "" + lenghtOfFile);

                // A zero or unknown (-1) length aborts through the catch below, so nothing is
                // unzipped.
                if (lenghtOfFile <= 0) {
                    throw new IOException("No content length: " + lenghtOfFile);
                }

                // The body is read through a second stream opened on the URL; the connection above
                // only supplied the length.
                InputStream inputStream = new BufferedInputStream(url.openStream());
                OutputStream outputStream = new FileOutputStream(StorezipFileLocation);
                byte mData[] = new byte[1024];

                long length = 0;
                int count;

                while ((count = inputStream.read(mData)) != -1) {

                    length += count;
                    // For example, 512000 of 1024000 bytes gives 50; length is a long, so
                    // length*100 cannot overflow for large archives.
                    publishProgress((int) (length * 100 / lenghtOfFile));
                    outputStream.write(mData, 0, count);
                }
                outputStream.close();
                inputStream.close();
                // Success reaches onPostExecute through this string, not through the return value.
                result = "true";

            } catch (Exception e) {
                result = "false";
                if (mCallBack != null) mCallBack.onDownloadDataError();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void items) {
            super.onPostExecute(items);
            if (!runningZip) {
                context.finish();
            }
            // On success isRunning stays raised, and UnZipTask lowers it when extraction ends.
            if (result.equalsIgnoreCase("true")) {
                try {
                    unzip();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                isRunning = false;
            }
        }

        @Override
        public void onProgressUpdate(Integer... items) {
            super.onProgressUpdate(items);
            if (mCallBack != null) mCallBack.onDownloadDataProgress(items[0], mPosition);
            if (mCallBack != null) mCallBack.onDownloadProgress(items[0]);
        }
    }

    public static class UnzipUtil {
        private String location;
        private String zipFile;

        /**
         * location must end with a separator, because entry names are appended to it directly.
         */
        public UnzipUtil(String zipFile, String location) {
            this.zipFile = zipFile;
            this.location = location;
        }

        private void dirChecker(String dir) {
            File f = new File(location + dir);

            if (!f.isDirectory()) {
                f.mkdirs();
            }
        }

        public void unzip() {
            try {
                FileInputStream fInput = new FileInputStream(zipFile);
                ZipInputStream zipInput = new ZipInputStream(fInput);

                ZipEntry zipEntry;
                while ((zipEntry = zipInput.getNextEntry()) != null) {
                    Log.v("Decompress", "Unzipping " + zipEntry.getName());
                    // entries resolving outside the target folder are skipped
                    String canonicalPath = new File(location, zipEntry.getName()).getCanonicalPath();
                    // location is compared exactly as given, so it has to be canonical and end
                    // with "/", as unzip() passes it; the "/" also keeps a sibling folder that
                    // only shares the name prefix from passing.
                    if (!canonicalPath.startsWith(location)) {
                        Log.d("SecurityException", "");
                    } else if (zipEntry.isDirectory()) {
                        dirChecker(zipEntry.getName());
                    } else {
                        // Parent folders are created because an archive may list a file before its
                        // folder entry, or with no folder entry at all.
                        new File(location + zipEntry.getName()).getParentFile().mkdirs();
                        FileOutputStream fOutput = new FileOutputStream(location + zipEntry.getName());

                        byte[] buffer = new byte[8192];

                        int count;

                        while ((count = zipInput.read(buffer)) != -1) {

                            fOutput.write(buffer, 0, count);
                        }

                        fOutput.close();
                        zipInput.closeEntry();
                    }
                }

                zipInput.close();

            } catch (Exception e) {
                Log.e("Decompress", "unzip", e);
                throw new IllegalStateException(e);
            }
        }

    }
}
