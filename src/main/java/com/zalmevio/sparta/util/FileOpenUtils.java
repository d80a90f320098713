/*
 * Builds a VIEW intent for a local file, typed by the MIME type its extension maps to, and starts
 * it through a system chooser; on API 24 and later the file is passed as a FileProvider content
 * URI, before that as a file URI.
 */
package com.zalmevio.sparta.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a local file in the app the system picks for its type (from the file's extension).
 */
public class FileOpenUtils {

    public static void openFile(Context context, File file) {
        String name = file.getName();
        // Takes the text after the last dot and lowercases it, so "Report.PDF" gives "pdf"; a name
        // without a dot is used whole.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
