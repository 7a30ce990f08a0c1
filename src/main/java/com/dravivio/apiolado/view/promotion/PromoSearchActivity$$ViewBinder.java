/*
 * Binds a PromoSearchActivity's views. bind finds three required views, assigns them to the
 * activity's fields and routes clicks on the empty view to retry(). It returns an unbinder that
 * later clears those fields and the listener. The unbinder keeps its own reference to the empty
 * view so it can remove the listener without reading the activity's fields.
 */
package com.dravivio.apiolado.view.promotion;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravivio.apiolado.R;

public class PromoSearchActivity$$ViewBinder<T extends PromoSearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mRecommededRecycler = finder.castView(finder.findRequiredView(source, R.id.rvRecommended_products, "field 'mRecommededRecycler'"), R.id.rvRecommended_products, "field 'mRecommededRecycler'");
    View view;
    // One lookup serves both the errorLayout field and the retry click, so the description names
    // both uses for the error reported when the view is missing.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'errorLayout' and method 'retry'");
    target.errorLayout = finder.castView(view, R.id.emptyView, "field 'errorLayout'");
    unbinder.emptyView = view;
    // The debouncing listener filters out rapid repeat clicks before calling retry().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.retry();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PromoSearchActivity> implements Unbinder {
    private T target;

    View emptyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is set to null after the first unbind, a second call throws instead of
      // touching a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.mRecommededRecycler = null;
      emptyView.setOnClickListener(null);
      target.errorLayout = null;
    }
  }
}
