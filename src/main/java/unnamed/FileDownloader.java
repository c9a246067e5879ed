/*
 * Downloads url to the file path in saveUrl through ApiClient's DownloadService, streams the body
 * to disk and reports start, percentage progress and finish to a ProgressListener. Each event is
 * sent as a message with code 0, 1 or 2 to a ProgressHandler bound to the main looper, so listener
 * callbacks run on the main thread. Builder collects the settings, and nothing happens until
 * start() is called. A failure while writing the file suppresses the finish event, and an error
 * from the request produces no callback at all.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

public class FileDownloader {
    /**
     * These are the message.what values sent to ProgressHandler, whose switch uses the same
     * literals 0, 1 and 2.
     */
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_START = 0;
    /**
     * When true, a file whose length already equals the response's content length is left
     * untouched and nothing is written.
     */
    public boolean checkFileExist;
    public ProgressHandler handler;
    public ProgressListener listener;
    public String saveUrl;
    public String url;

    public static class ProgressHandler extends Handler {
        /**
         * Being weak, this reference does not keep the downloader alive for queued messages; if it
         * has been collected, those messages are dropped.
         */
        public WeakReference<FileDownloader> downloaderRef;

        public ProgressHandler(FileDownloader downloader) {
            // Because the handler is bound to the main looper, listener callbacks run there
            // whichever thread sends the message.
            super(Looper.getMainLooper());
            this.downloaderRef = new WeakReference<>(downloader);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            FileDownloader downloader = this.downloaderRef.get();
            if (downloader == null) {
                return;
            }
            switch (message.what) {
                case 0:
                    // The listener is read again at delivery time, so a listener that is null by
                    // then turns the message into a no-op.
                    if (FileDownloader.getListener(downloader) != null) {
                        FileDownloader.getListener(downloader).onStart();
                        return;
                    }
                    return;
                case 1:
                    if (FileDownloader.getListener(downloader) != null) {
                        // arg1 carries the percentage computed in onNext.
                        FileDownloader.getListener(downloader).onProgress(message.arg1);
                        return;
                    }
                    return;
                case 2:
                    if (FileDownloader.getListener(downloader) != null) {
                        FileDownloader.getListener(downloader).onFinish();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public static class Builder {
        public boolean checkFileExist;
        public ProgressListener listener;
        public String saveUrl;
        public String url;

        /**
         * Both paths default to empty strings, so start() does nothing unless both are set.
         * checkFileExist defaults to false and listener to null.
         */
        public Builder() {
            this.url = "";
            this.saveUrl = "";
        }

        public FileDownloader build() {
            return new FileDownloader(this.url, this.saveUrl, this.checkFileExist, this.listener);
        }

        public Builder setCheckFileExist(boolean z) {
            this.checkFileExist = z;
            return this;
        }

        public Builder setListener(ProgressListener progressListener) {
            this.listener = progressListener;
            return this;
        }

        public Builder setSaveUrl(String str) {
            this.saveUrl = str;
            return this;
        }

        public Builder setUrl(String str) {
            this.url = str;
            return this;
        }
    }

    public static ProgressListener getListener(FileDownloader downloader) {
        return downloader.listener;
    }

    public static ProgressHandler getHandler(FileDownloader downloader) {
        return downloader.handler;
    }

    public static String getSaveUrl(FileDownloader downloader) {
        return downloader.saveUrl;
    }

    public static boolean isCheckFileExist(FileDownloader downloader) {
        return downloader.checkFileExist;
    }

    public FileDownloader(String str, String str2, boolean z, ProgressListener progressListener) {
        this.url = "";
        this.saveUrl = "";
        // Each downloader owns one handler, created before the fields are assigned.
        this.handler = new ProgressHandler(this);
        this.url = str;
        this.saveUrl = str2;
        this.checkFileExist = z;
        this.listener = progressListener;
    }

    public void start() {
        // If either string is empty according to NullEmptyUtils.isEmpty, no request is made and no
        // callbacks fire.
        if (!NullEmptyUtils.isEmpty(this.url) && !NullEmptyUtils.isEmpty(this.saveUrl)) {
            // Subscribing on AppSchedulers.io() keeps the request and the file writing in onNext
            // off the caller's thread; results reach the listener only through the handler.
            ApiClient.getInstance().createService(DownloadService.class).download(this.url).subscribeOn(AppSchedulers.io()).subscribe(new Observer2<ResponseBody>() {
                // progress holds the last computed percentage. failed is set when reading or
                // writing throws, and it suppresses the finish message.
                public int progress;
                public boolean failed;

                @Override
                public void onComplete() {
                    // Finish is also sent after the early return for an already complete file,
                    // because failed stays false on that path.
                    if (FileDownloader.this.listener != null && !this.failed) {
                        FileDownloader.this.handler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onSubscribe(Disposable3 disposable) {
                    // The start message goes out at subscription, before any data arrives.
                    if (FileDownloader.this.listener != null) {
                        FileDownloader.this.handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    InputStream byteStream = responseBody.byteStream();
                    long contentLength = responseBody.contentLength();
                    // A missing file is created first. If createNewFile throws, the error is only
                    // printed and writing is still attempted.
                    File file = new File(FileDownloader.getSaveUrl(FileDownloader.this));
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (FileDownloader.isCheckFileExist(FileDownloader.this) && file.exists() && file.length() == contentLength) {
                        // The existing file already has the expected size
                        responseBody.close();
                        // Returning here skips writing and progress, but onComplete can still
                        // report finish.
                        return;
                    }
                    FileOutputStream fileOutputStream = null;
                    try {
                        // FileOutputStream truncates an existing file, so a file of a different
                        // size, or any file when checkFileExist is false, is rewritten from the
                        // start.
                        fileOutputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        int read;
                        while ((read = byteStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, read);
                            total += (long) read;
                            // An unknown length (zero or negative) still writes every byte but
                            // sends no progress messages.
                            if (contentLength <= 0) {
                                continue;
                            }
                            // Computed in long before the cast, so large files do not overflow;
                            // for example, 512 of 2048 bytes gives (100 × 512) / 2048 = 25.
                            this.progress = (int) ((100 * total) / contentLength);
                            if (FileDownloader.this.listener != null) {
                                // One message goes out per read of up to 1024 bytes, so the same
                                // percentage can be sent many times.
                                Message message = Message.obtain();
                                message.what = 1;
                                message.arg1 = this.progress;
                                FileDownloader.this.handler.sendMessage(message);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from reading or writing ends the loop and marks the
                        // download as failed.
                        e.printStackTrace();
                        this.failed = true;
                    } finally {
                        try {
                            if (byteStream != null) {
                                byteStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

}
