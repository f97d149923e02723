/*
 * Adapts one upload through the QiNiuUtils upload manager into an RxJava source emitting a single
 * String. Each subscribe starts a new upload of mData under mKey with mToken. On success the
 * observer gets the callback's key and completion; on failure it gets an ApiException whose
 * BaseEntity carries code -93. One Disposable links the completion handler to the cancellation
 * signal.
 */
package com.valtalia.weearn.http.observable;

import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.http.exception.ApiException;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.QiNiuUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.json.JSONObject;

public class QiNiuObservable implements ObservableSource<String> {

    /**
     * Fixed at construction and reused by every subscription, so subscribing twice uploads the
     * same data twice.
     */
    private String mData;
    private String mKey;
    private String mToken;


    public QiNiuObservable(String data, String key, String token) {
        mData = data;
        mKey = key;
        mToken = token;
    }

    @Override
    public void subscribe(final Observer<? super String> observer) {
        // The observer gets its Disposable first; disposing it cancels the upload, and a
        // cancelled upload reports nothing.
        final Disposable disposable = Disposables.empty();
        observer.onSubscribe(disposable);

        QiNiuUtils.getUploadManager().put(mData, mKey, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Checked before the result, so a disposed observer never receives onNext or
                // onError.
                if (disposable.isDisposed()) {
                    KumaLog.qiniu("Upload Cancelled");
                } else if (info.isOK()) {
                    KumaLog.qiniu("Upload Success");
                    observer.onNext(key);
                    observer.onComplete();
                } else {
                    KumaLog.qiniu("Upload Fail");
                    // Failure uses the same BaseEntity shape as server errors, so it can be
                    // handled like any other ApiException.
                    BaseEntity be = new BaseEntity();
                    be.setCode("-93");
                    be.setMessage("图片服务器上传失败");
                    observer.onError(new ApiException(be));
                }

                // Runs on every outcome, after the observer has already been notified.
                KumaLog.qiniu(key + ",\r\n " + info + ",\r\n " + res);
            }
        }, new UploadOptions(null, null, false, null, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Polled by the upload manager while it works, tying this signal to the Disposable
                // handed out in subscribe.
                return disposable.isDisposed();
            }
        }));
    }
}
