/*
 * Finds the QR code ImageView in QRCodeActivity's view tree and stores it on the activity; unbind
 * nulls it again, and a second unbind throws because the cleared target serves as the marker.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;

/**
 * Binds QRCodeActivity's view fields by id. unbind clears them and may run only once.
 */
public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    this.target = target;

    // Throws during construction if iv_qrcode is missing or is not an ImageView.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
  }
}
