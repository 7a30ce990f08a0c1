/*
 * Connects ProfileActivity's four view fields to views found by id, and clears them again. bind
 * looks up each required view through the Finder, casts it to the field's type, stores it on the
 * target and returns an unbinder that holds that target. Calling unbind on that unbinder nulls the
 * same four fields and drops its reference, so it can run only once.
 */
package com.dravivio.apiolado.view.misc;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravivio.apiolado.R;
import com.app.general.utils.CustomTextView;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is the label the Finder reports if the id is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.discounts, "field 'discountButton'");
    target.discountButton = (Button) finder.castView(view, R.id.discounts, "field 'discountButton'");
    view = finder.findRequiredView(source, R.id.logoutButton, "field 'logoutButton'");
    target.logoutButton = (Button) finder.castView(view, R.id.logoutButton, "field 'logoutButton'");
    view = finder.findRequiredView(source, R.id.report, "field 'reportButton'");
    target.reportButton = (Button) finder.castView(view, R.id.report, "field 'reportButton'");
    view = finder.findRequiredView(source, R.id.display_toolbar_title, "field 'titleView'");
    target.titleView = (CustomTextView) finder.castView(view, R.id.display_toolbar_title, "field 'titleView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProfileActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds the target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.discountButton = null;
      target.logoutButton = null;
      target.reportButton = null;
      target.titleView = null;
    }
  }
}
