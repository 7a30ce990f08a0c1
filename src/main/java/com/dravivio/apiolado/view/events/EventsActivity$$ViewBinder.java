package com.dravivio.apiolado.view.events;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravivio.apiolado.R;

public class EventsActivity$$ViewBinder<T extends EventsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mAddEventButton = finder.castView((View) finder.findRequiredView(source, R.id.addEventButton, "field 'mAddEventButton'"), R.id.addEventButton, "field 'mAddEventButton'");
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
    target.filterButton = finder.castView((View) finder.findRequiredView(source, R.id.filterButton, "field 'filterButton'"), R.id.filterButton, "field 'filterButton'");
    target.mapButton = finder.castView((View) finder.findRequiredView(source, R.id.mapButton, "field 'mapButton'"), R.id.mapButton, "field 'mapButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EventsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mAddEventButton = null;
      target.emptyView = null;
      target.filterButton = null;
      target.mapButton = null;
    }
  }
}
