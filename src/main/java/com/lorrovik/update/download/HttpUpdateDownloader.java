package com.lorrovik.update.download;

import com.lorrovik.update.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP(S) on a background thread, following redirects. Progress, success
 * and failure go to the listener from that thread; release stops a running download, which then
 * reports cancel.
 */
public class HttpUpdateDownloader extends UpdateDownloader {
    private volatile boolean released;
    private Thread worker;

    @Override
    public void download(final String url, final String path, final DownloadListener listener) {
        released = false;
        worker = new Thread(() -> run(url, path, listener), "update-download");
        worker.start();
    }

    private void run(String url, String path, DownloadListener listener) {
        HttpURLConnection connection = null;
        File file = new File(path);
        try {
            listener.start();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IllegalStateException("HTTP " + code);
            int total = connection.getContentLength();
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            int current = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (released) {
                        listener.cancel();
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    listener.onProgress(current, total);
                }
            }
            listener.onSuccess(file);
        } catch (Exception e) {
            file.delete();
            listener.onError(e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    public void release() {
        released = true;
        worker = null;
    }
}
