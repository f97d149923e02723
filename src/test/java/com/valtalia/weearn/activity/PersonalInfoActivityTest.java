/*
 * Covers the profile screen of the seed-token-1 user, who is user 1 in Backend. The first test
 * edits the nickname through EditActivity, including the toast for empty input. It then changes
 * the avatar by granting permissions, picking an image, getting an upload token, uploading and
 * saving. The second test runs QiNiuObservable alone behind observeOn(Schedulers.io()) and expects
 * it to emit the key it was given. The avatar and waitForName helpers poll the views because the
 * profile loads after setup returns.
 */
package com.valtalia.weearn.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observable.QiNiuObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.State;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void aNicknameEditAndAnAvatarChangeReachTheStandInAndShowOnTheProfile() throws Exception {
        Application app = TestApp.start("seed-token-1");
        final PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The profile shows "阿福" once it has loaded.
        waitForName(profile, "阿福");
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return avatar(profile) != null;
            }
        });
        // The avatar description before the change, compared at the end to detect the reload.
        final String before = avatar(profile);

        profile.findViewById(R.id.rl_name).performClick();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, TestApp.nextStarted(profile)).setup().get();
        ((EditText) edit.findViewById(R.id.et_edit)).setText("");
        edit.findViewById(R.id.titlebar_righ).performClick();
        // With empty text, confirming only shows this toast, and after settle the edit screen is
        // still open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        TestApp.settle();
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_edit)).setText("福星");
        edit.findViewById(R.id.titlebar_righ).performClick();
        // Saving the new name finishes EditActivity, and the profile refreshes to show it.
        waitForName(profile, "福星");
        assertTrue(edit.isFinishing());

        // 头像：权限、选图（结果交给 onActivityResult）、取 token、上传、保存
        byte[] png = new byte[4096];
        InputStream in = app.getResources().openRawResource(R.drawable.bg15);
        // Arrays.copyOf trims the 4096-byte buffer to the count read, so a 3000-byte read leaves a
        // 3000-byte array holding just the image bytes.
        png = Arrays.copyOf(png, in.read(png));
        in.close();
        File picked = new File(app.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        out.write(png);
        out.close();
        // The three permissions are granted first so that clicking the avatar goes straight to the
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.iv_avatar).performClick();
        Intent pick = TestApp.nextStarted(profile);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file's URI is handed back as the picker result, which enters onActivityResult
        // as a real selection would.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (Backend.state()) {
                    // The save is complete once user 1 has an avatar URL.
                    return Backend.state().user(1).avatar != null;
                }
            }
        });
        synchronized (Backend.state()) {
            State s = Backend.state();
            String avatar = s.user(1).avatar;
            assertEquals("福星", s.user(1).nickname);
            // The stored file key is the part of the URL after "/file/", which is 6 characters
            // long, and the bytes under that key must equal the picked file.
            assertTrue(Arrays.equals(png, s.files.get(avatar.substring(avatar.indexOf("/file/") + 6))));
        }
        // 重新加载后头像换成上传的图片
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String now = avatar(profile);
                // A changed description shows that the profile reloaded the uploaded image.
                return now != null && !now.equals(before);
            }
        });
    }

    @Test
    public void theUploadSourceWorksBehindAnObserveOn() throws Exception {
        Application app = TestApp.start("seed-token-1");
        File picked = new File(app.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // Fetches an upload token through the app's HTTP service, blocking the test thread.
        String token = KumaHttp.getService().qiniuGetToken().blockingFirst().getData();
        final TestObserver<String> upload = Observable.wrap(new QiNiuObservable(picked.getPath(), "image/a_1", token))
                .observeOn(Schedulers.io()).test();
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return upload.isTerminated();
            }
        });
        upload.assertResult("image/a_1");
    }

    /** What the avatar view shows (the host's description of its bitmap), or null. */
    private static String avatar(PersonalInfoActivity profile) {
        Drawable d = ((ImageView) profile.findViewById(R.id.iv_avatar)).getDrawable();
        // Any drawable that is not a BitmapDrawable, or no drawable at all, gives null, which
        // callers treat as not loaded yet.
        return d instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) d).getBitmap()).getDescription() : null;
    }

    private static void waitForName(final PersonalInfoActivity profile, final String name) {
        TestApp.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
            }
        });
    }
}
