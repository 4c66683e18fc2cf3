/*
 * Binds BaseActivity's toolbar views with ButterKnife. bind finds the views in the source, writes
 * them into the target and returns a BindingState whose unbind clears them. A subclass binder
 * overrides createUnbinder and unbind(T) so that one Unbinder clears both its own fields and
 * these.
 */
package com.ralvaren.android.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvaren.android.whitelabel.amsterdam.production.R;

/**
 * Binds BaseActivity's toolbar and its optional logo; subclass binders bind on top of it.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingState<T> result = createUnbinder(target);
    View view;
    // A missing toolbar makes findRequiredView throw. The logo is optional: a layout without it
    // leaves toolbarLogo null, which setupToolbar reads as "show the title".
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.toolbarLogo, null);
    target.toolbarLogo = finder.castView(view, R.id.toolbarLogo, "field 'toolbarLogo'");
    return result;
  }

  protected BindingState<T> createUnbinder(T target) {
    return new BindingState<>(target);
  }

  protected static class BindingState<T extends BaseActivity> implements Unbinder {
    private T target;

    protected BindingState(T target) {
      this.target = target;
    }

    /**
     * Unbinding twice throws, since target is cleared after the first call.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.toolbarLogo = null;
    }
  }
}
