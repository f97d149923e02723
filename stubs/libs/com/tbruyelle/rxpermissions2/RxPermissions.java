/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), a library no registry here serves.
 * Own code written from the app's calls: request(...) emits one Boolean, true only when every
 * permission is granted. Permissions already granted answer at once; otherwise the platform asks
 * the user (through a headless fragment that receives the answer) and the result is emitted then.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (mActivity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.mEmitter = emitter;
                fragment.mPermissions = missing.toArray(new String[0]);
                mActivity.getFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitAllowingStateLoss();
            }
        });
    }

    public static class RequestFragment extends Fragment {
        ObservableEmitter<Boolean> mEmitter;
        String[] mPermissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            requestPermissions(mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = grantResults.length == mPermissions.length;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            mEmitter.onNext(all);
            mEmitter.onComplete();
        }
    }
}
