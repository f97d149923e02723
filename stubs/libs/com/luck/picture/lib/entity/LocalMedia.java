/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the served 2.7.x needs AndroidX libraries
 * that no registry here serves. A plain stand-in, own code written from the app's calls. A picked
 * file: its cut path is the picked file itself (the stand-in does not crop).
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String cutPath;

    public LocalMedia(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCutPath() {
        return cutPath;
    }
}
