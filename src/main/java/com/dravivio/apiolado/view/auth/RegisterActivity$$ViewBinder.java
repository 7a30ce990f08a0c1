/*
 * Wires RegisterActivity's view fields and click handling to a view hierarchy, and undoes that
 * later. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. The two toolbar images also get click listeners that forward to
 * target.onClick. The returned InnerUnbinder keeps those two views so unbind can remove their
 * listeners before clearing every field.
 */
package com.dravivio.apiolado.view.auth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravivio.apiolado.R;
import com.app.general.utils.CustomEditView;
import com.app.general.utils.CustomTextView;

public class RegisterActivity$$ViewBinder<T extends com.dravivio.apiolado.view.auth.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // missing any of these ids breaks bind rather than leaving a null field.
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.imageView, "field 'mImageView'"), R.id.imageView, "field 'mImageView'");
    View view;
    view = finder.findRequiredView(source, R.id.imageToolbar, "field 'mImageToolbar' and method 'onClick'");
    target.mImageToolbar = finder.castView(view, R.id.imageToolbar, "field 'mImageToolbar'");
    // Kept on the unbinder so unbind can still reach this view to remove its listener.
    unbinder.imageToolbarView = view;
    // Both toolbar images share target.onClick, which tells them apart by view id; the debouncing
    // wrapper drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.titleToolbar, "field 'mToolbarTitle'"), R.id.titleToolbar, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.rightImageToolbar, "field 'mRightImageToolbar' and method 'onClick'");
    target.mRightImageToolbar = finder.castView(view, R.id.rightImageToolbar, "field 'mRightImageToolbar'");
    unbinder.rightImageToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mLayoutRegister = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'mLayoutRegister'"), R.id.layout, "field 'mLayoutRegister'");
    target.mFirstName = finder.castView(finder.findRequiredView(source, R.id.firstName, "field 'mFirstName'"), R.id.firstName, "field 'mFirstName'");
    target.mLastName = finder.castView(finder.findRequiredView(source, R.id.lastName, "field 'mLastName'"), R.id.lastName, "field 'mLastName'");
    target.mEmail = finder.castView(finder.findRequiredView(source, R.id.email, "field 'mEmail'"), R.id.email, "field 'mEmail'");
    target.mStatus = finder.castView(finder.findRequiredView(source, R.id.status, "field 'mStatus'"), R.id.status, "field 'mStatus'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dravivio.apiolado.view.auth.RegisterActivity> implements Unbinder {
    private T target;

    View imageToolbarView;

    View rightImageToolbarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the saved views, since the target's fields are being nulled in
     * the same pass.
     */
    protected void unbind(T target) {
      target.mImageView = null;
      imageToolbarView.setOnClickListener(null);
      target.mImageToolbar = null;
      target.mToolbarTitle = null;
      rightImageToolbarView.setOnClickListener(null);
      target.mRightImageToolbar = null;
      target.mToolbar = null;
      target.mLayoutRegister = null;
      target.mFirstName = null;
      target.mLastName = null;
      target.mEmail = null;
      target.mStatus = null;
    }
  }
}
