/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the served 2.7.x needs AndroidX libraries
 * that no registry here serves. A plain stand-in, own code written from the app's calls. forResult
 * starts the platform's image picker (ACTION_GET_CONTENT, one image/*) for the caller's request
 * code. The app asks for one image with a square crop; the platform's picker picks one and offers
 * no crop frame, so selectionMode, enableCrop and withAspectRatio change nothing here.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {

    private final Activity mActivity;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
