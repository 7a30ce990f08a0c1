/*
 * Connects PromoGridActivity's two button fields to the views with ids notificationButton and
 * eventButton and returns an unbinder that clears them. bind fails through ButterKnife's Finder
 * when either view is missing, naming the field in the message. The unbinder works once; a second
 * unbind throws IllegalStateException.
 */
package com.dravivio.apiolado.view.promotion;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravivio.apiolado.R;

public class PromoGridActivity$$ViewBinder<T extends com.dravivio.apiolado.view.promotion.PromoGridActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.notificationButton, "field 'mNotificationButton'");
    target.mNotificationButton = finder.castView(view, R.id.notificationButton, "field 'mNotificationButton'");
    view = finder.findRequiredView(source, R.id.eventButton, "field 'mEventsButton'");
    target.mEventsButton = finder.castView(view, R.id.eventButton, "field 'mEventsButton'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder whose unbind(T) override clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dravivio.apiolado.view.promotion.PromoGridActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound marker, since it is nulled right after the fields
      // are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNotificationButton = null;
      target.mEventsButton = null;
    }
  }
}
