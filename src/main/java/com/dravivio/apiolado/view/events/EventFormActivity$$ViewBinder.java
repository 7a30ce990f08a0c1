/*
 * Looks up the required send button by id in the given source and assigns it to the activity's
 * mSendButton field. It returns an unbinder that sets that field back to null once; any later call
 * throws.
 */
package com.dravivio.apiolado.view.events;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravivio.apiolado.R;

public class EventFormActivity$$ViewBinder<T extends EventFormActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing, naming mSendButton in the message.
    view = finder.findRequiredView(source, R.id.buttonSend, "field 'mSendButton'");
    target.mSendButton = finder.castView(view, R.id.buttonSend, "field 'mSendButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EventFormActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a repeated unbind, because the first call drops the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSendButton = null;
    }
  }
}
