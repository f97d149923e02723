/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the served 2.7.x needs AndroidX libraries
 * that no registry here serves. A plain stand-in, own code written from the app's calls.
 * create(activity).openGallery(...) starts the platform's image picker (see PictureSelectionModel);
 * obtainMultipleResult reads the picked Uris of the result back as LocalMedia with a file path: a
 * file: Uri's own path, or a copy of a content: Uri in the app's cache. The cut path is that path
 * when a crop was asked.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    static boolean sCrop;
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
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            String path = "file".equals(uris.get(i).getScheme()) ? uris.get(i).getPath() : copy(uris.get(i), i);
            result.add(new LocalMedia(path, sCrop ? path : null));
        }
        return result;
    }

    private static String copy(Uri uri, int index) {
        File file = new File(sContext.getCacheDir(), "picked_" + index);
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
