/*
 * Downloads a batch of files inside a started Android service and reports progress to one static
 * listener. Callers fill the static url, outPutPath and dir fields and register the listener
 * before starting the service. onStartCommand then hands those values to an AsyncTask, which
 * fetches each URL in the background into the output path with the same index. The task raises the
 * static isRunning flag while it works, chooses the complete or error callback by whether any
 * download stored an exception, and then stops the service.
 */
package com.bramerel.cut.erase.background.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

public class DataDownloader extends Service {
    public static boolean isRunning;
    File directory;
    /**
     * Set by any file that fails and read once the whole batch ends, so one failure makes the
     * final callback onDownloadDataError even when the other files arrived.
     */
    public Exception exception;
    public static DataDownloader.onDownloadData mCallBack;
    /**
     * url[i] is saved to outPutPath[i], so outPutPath needs at least as many entries as url; dir
     * names a folder created under the app's files directory.
     */
    public static String dir, outPutPath[], url[];

    public interface onDownloadData {
        void onDownloadDataStart();

        void onDownloadDataProgress(int mProgressStatus);

        void onDownloadDataComplete();

        void onDownloadDataError();

    }

    public static void setOnDownload(DataDownloader.onDownloadData mCallBack) {
        DataDownloader.mCallBack = mCallBack;
    }


    public class DownloadFromServer extends AsyncTask<String, Integer, Void> {
        String dir;
        int lenghtOfFile;
        String outPutPath[];

        public DownloadFromServer(String[] outPutPath, String dir) {
            this.dir = dir;
            this.outPutPath = outPutPath;
        }

        /**
         * Resolves against the outer directory field, which doInBackground must set first; an
         * IOException from resolving the path is only printed.
         */
        private void dirChecker(String dir) {
            try {
                File f = new File(directory.getCanonicalPath() + "/" + dir);

                if (!f.isDirectory()) {
                    f.mkdirs();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            DataDownloader.isRunning = true;
            if (mCallBack != null) {
                mCallBack.onDownloadDataStart();
            }
        }

        @Override
        public Void doInBackground(String... urlString) {
            directory = new File(String.valueOf(getFilesDir()));
            if (!directory.exists()) {
                directory.mkdir();
            }
            dirChecker(dir);

            if (urlString != null) {
                for (int i = 0; i < urlString.length; i++) {
                    try {
                        URL url = new URL(urlString[i]);
                        Log.d("DownloadUrl", "url : " + url);
                        URLConnection connection = url.openConnection();
                        connection.connect();
                        lenghtOfFile = connection.getContentLength();

                        // skip files whose local size already matches the remote one
                        if (((int) new File(outPutPath[i]).length()) != lenghtOfFile) {
                            // A new or empty local file has length 0, so it is fetched, while a
                            // file matching the reported size, say 5000 of 5000 bytes, is skipped.
                            // An unknown size gives -1, which a local length never equals, so such
                            // files are always fetched again.
                            InputStream input = new BufferedInputStream(url.openStream(), 8192);
                            OutputStream output = new FileOutputStream(new File(outPutPath[i]).getAbsolutePath());
                            Log.d("OutputStream : ", Arrays.toString(outPutPath));
                            byte data[] = new byte[1024];

                            int total = 0;
                            int count;
                            while ((count = input.read(data)) != -1) {
                                total = total + count;
                                // The percentage covers the current file only and restarts at 0
                                // for each URL: 2048 of 8192 bytes gives 25. The long multiply
                                // keeps total*100 from overflowing an int, and an unknown length
                                // reports 0.
                                publishProgress(lenghtOfFile > 0 ? (int) (total * 100L / lenghtOfFile) : 0);
                                output.write(data, 0, count);
                            }
                            output.flush();
                            output.close();
                            input.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        exception = e;
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (exception == null) {
                if (mCallBack != null) {
                    DataDownloader.isRunning = false;
                    mCallBack.onDownloadDataComplete();
                }
            } else {
                if (mCallBack != null) {
                    mCallBack.onDownloadDataError();
                    DataDownloader.isRunning = false;
                }
            }
            // Also cleared outside the listener checks, so the flag drops even when no listener is
            // registered; stopSelf then ends the service.
            DataDownloader.isRunning = false;
            stopSelf();
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            if (DataDownloader.mCallBack != null) {
                DataDownloader.mCallBack.onDownloadDataProgress(progress[0]);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each start command launches a new task with whatever static values are set at that moment;
     * START_STICKY asks the system to recreate the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new DownloadFromServer(outPutPath, dir).execute(url);
        Log.d("downloader", "false");
        return START_STICKY;
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
