/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the served 2.7.x needs AndroidX libraries
 * that no registry here serves. A plain stand-in, own code written from the app's calls.
 * create(activity).openGallery(...) starts the platform's image picker (see PictureSelectionModel);
 * obtainMultipleResult reads the picked Uri of the result back as a LocalMedia with a file path: a
 * file: Uri's own path, or a copy of a content: Uri in the app's cache.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class PictureSelector {

    private static Context sContext;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Uri uri = data.getData();
        return Collections.singletonList(new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : copy(uri)));
    }

    private static String copy(Uri uri) {
        File file = new File(sContext.getCacheDir(), "picked");
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the picked image " + uri, e);
        }
        return file.getPath();
    }
}
