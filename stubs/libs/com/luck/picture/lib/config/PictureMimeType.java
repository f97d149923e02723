/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the served 2.7.x needs AndroidX libraries
 * that no registry here serves. A plain stand-in, own code written from the app's calls. The kinds
 * of media to pick: images, the one kind the app asks for and the only one the picker here offers.
 */
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
