/*
 * Wires BindAlipayActivity's layout to its fields. The constructor looks up both EditTexts and the
 * bind button in a source view and routes button clicks to the activity; unbind undoes all of
 * this. The one-argument constructor searches the whole window, so it works only after
 * setContentView has run.
 */
package com.valtalia.weearn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtalia.weearn.R;

/**
 * Binds BindAlipayActivity's view fields and sends clicks on 1 view to onViewClicked. unbind
 * clears them and may run only once.
 */
public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  /**
   * Held only so unbind can detach the click listener, because the button is not a field on the
   * activity.
   */
  private View btnBindView;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    btnBindView = view;
    // DebouncingOnClickListener drops a repeat click that follows another immediately, so a quick
    // double tap does not start two confirmations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before the fields are cleared, so a second unbind hits the null check
    // and throws instead of running again.
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAccount = null;

    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
