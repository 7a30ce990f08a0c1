/*
 * Looks up the two required buttons by id in the given source, casts them and assigns them to the
 * activity's buttonCancel and buttonRemove fields. It returns an unbinder that holds the activity
 * until unbind clears those fields again.
 */
package com.dravivio.apiolado.view.events;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravivio.apiolado.R;

public class EventDetailActivity$$ViewBinder<T extends EventDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent, using the description to name the field that
    // could not be bound.
    view = finder.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel'");
    target.buttonCancel = finder.castView(view, R.id.buttonCancel, "field 'buttonCancel'");
    view = finder.findRequiredView(source, R.id.buttonRemove, "field 'buttonRemove'");
    target.buttonRemove = finder.castView(view, R.id.buttonRemove, "field 'buttonRemove'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target only until the first unbind. The public unbind is final, and the protected
   * overload is the place to clear any further fields.
   */
  protected static class InnerUnbinder<T extends EventDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.buttonCancel = null;
      target.buttonRemove = null;
    }
  }
}
