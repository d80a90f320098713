package com.zalmevio.sparta.util;

import android.content.Context;

import b.e.a.a_2;
import b.e.a.i;
import b.e.a.q;

import java.io.File;

/**
 * 文件下载
 */
public class FileDownloader extends i {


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
    protected void a(a_2 task, int blockIndex, int blockCount) {

    }

    @Override
    protected void b(a_2 task, int progress, int max) {

    }

    @Override
    protected void c(a_2 task, int blockIndex, int progress) {

    }

    @Override
    protected void a(a_2 task, Throwable error) {
        notifyListener(1, error);
    }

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
    protected void d(a_2 task) {

    }

    @Override
    protected void b(a_2 task) {
        notifyListener(0, null);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url, String path) {
        //检查缓存
        if (new File(path).exists()) {
            listener.downloadCompleted();
            return;
        }
        //init manager
        q.a(context);
        //create task
        a_2 task = q.e().a(url);
        task.b(path);
        task.a(true);
        //set listener
        task.a(this);
        //start task
        task.start();
    }
}
