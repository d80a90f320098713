/*
 * Wraps the download library's FileDownloader so a caller can fetch one url to a file path and
 * hear back through the two-method DownloadListener. download skips the network when the target
 * file already exists. Otherwise it starts a task that reports back to this object. Of the library
 * callbacks, only completed and error are forwarded, both through notifyListener.
 */
package com.zalmevio.sparta.util;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

/**
 * 文件下载
 */
public class FileDownloader extends FileDownloadListener {


    public interface DownloadListener {

        void downloadError(Throwable throwable);

        void downloadCompleted();

    }


    Context context;
    DownloadListener listener;

    public FileDownloader(Context context) {
        this.context = context;
    }

    @Override
    protected void pending(BaseDownloadTask task, int blockIndex, int blockCount) {

    }

    @Override
    protected void progress(BaseDownloadTask task, int progress, int max) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int blockIndex, int progress) {

    }

    @Override
    protected void error(BaseDownloadTask task, Throwable error) {
        notifyListener(1, error);
    }

    /**
     * msg 0 means success and any other value means failure, so completed passes 0 and error
     * passes 1. With no listener set, the event is dropped.
     */
    private void notifyListener(int msg, Throwable error){
        if (listener == null) {
            return;
        }
        if (msg == 0) {
            this.listener.downloadCompleted();
        } else {
            this.listener.downloadError(error);
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }

    @Override
    protected void completed(BaseDownloadTask task) {
        notifyListener(0, null);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url, String path) {
        //检查缓存
        if (new File(path).exists()) {
            notifyListener(0, null);
            return;
        }
        //init manager
        com.liulishuo.filedownloader.FileDownloader.setup(context);
        //create task
        BaseDownloadTask task = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url);
        task.setPath(path);
        // Forcing a re-download keeps the library from treating this url and path as already
        // finished once the existence check above has passed.
        task.setForceReDownload(true);
        //set listener
        task.setListener(this);
        //start task
        task.start();
    }
}
