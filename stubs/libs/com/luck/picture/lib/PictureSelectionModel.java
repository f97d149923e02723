/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the served 2.7.x needs AndroidX libraries
 * that no registry here serves. A plain stand-in, own code written from the app's calls. forResult
 * starts the platform's image picker (ACTION_GET_CONTENT, image/*, several at once unless selection
 * mode 1) for the caller's request code; the crop asked for is remembered for
 * PictureSelector.obtainMultipleResult.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {

    private final Activity mActivity;
    private int mSelectionMode = 2;
    private boolean mCrop;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        mCrop = enable;
        return this;
    }

    /** The platform's picker offers no crop frame; the ratio asked for is not applied. */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.sCrop = mCrop;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode != 1);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
