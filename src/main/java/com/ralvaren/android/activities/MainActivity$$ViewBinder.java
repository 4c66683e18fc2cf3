/*
 * Wires MainActivity's views and clicks after the base activity's own binding. The bind method
 * first lets the superclass bind, then looks up each required view by id and casts it to the
 * target field's type. Four clickable views get debouncing click listeners that call the
 * activity's handlers. It also reads one pixel dimension from resources. Those views are kept in a
 * BindingState, whose unbind later clears the listeners and nulls the fields.
 */
package com.ralvaren.android.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast assumes the state handed back by the superclass is the one built by this class's
    // createUnbinder.
    MainActivity$$ViewBinder.BindingState<T> result = (MainActivity$$ViewBinder.BindingState<T>) super.bind(finder, target, source);
    View view;
    // Each lookup is required, so a layout lacking one of these ids makes the bind fail instead of
    // leaving a null field.
    view = finder.castView((View) finder.findRequiredView(source, R.id.goToCartBtn, "field 'placeOrderButton' and method 'onPlaceOrderButtonClick'"), R.id.goToCartBtn, "field 'placeOrderButton'");
    target.placeOrderButton = (Button) view;
    // The view is stored in the binding state so unbind can remove its listener after the
    // activity's field has been nulled.
    result.placeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaceOrderButtonClick();
      }
    });
    view = finder.castView((View) finder.findRequiredView(source, R.id.totalMessageCount, "field 'totalCounter'"), R.id.totalMessageCount, "field 'totalCounter'");
    target.totalCounter = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.navigation, "field 'tabBar'"), R.id.navigation, "field 'tabBar'");
    target.tabBar = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.homeTab, "field 'tabHomeButton' and method 'onHomeClick'"), R.id.homeTab, "field 'tabHomeButton'");
    target.tabHomeButton = (ImageView) view;
    result.homeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeClick();
      }
    });
    view = finder.castView((View) finder.findRequiredView(source, R.id.profileTab, "field 'tabKeyButton' and method 'onKeyClick'"), R.id.profileTab, "field 'tabKeyButton'");
    target.tabKeyButton = (ImageView) view;
    result.keyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeyClick();
      }
    });
    view = finder.castView((View) finder.findRequiredView(source, R.id.navMyStayButton, "field 'tabMyStayButton'"), R.id.navMyStayButton, "field 'tabMyStayButton'");
    target.tabMyStayButton = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'");
    target.background = (AliceImageView) view;
    // The my-stay tab is bound only for its click; the activity holds no field for it, so no cast
    // is needed.
    view = (View) finder.findRequiredView(source, R.id.myStayTab, "method 'onMyStayClick'");
    result.myStayTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyStayClick();
      }
    });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density.
    target.abWidth = res.getDimensionPixelSize(R.dimen.size_action_btn_width);
    return result;
  }

  @Override
  protected MainActivity$$ViewBinder.BindingState<T> createUnbinder(T target) {
    // Lets the superclass create this subclass's state, so its unbind also clears the fields and
    // listeners bound here.
    return new MainActivity$$ViewBinder.BindingState<>(target);
  }

  protected static class BindingState<T extends MainActivity> extends BaseActivity$$ViewBinder.BindingState<T> {
    View placeOrderView;

    View homeTabView;

    View keyTabView;

    View myStayTabView;

    protected BindingState(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base activity's bindings are released first, then every listener and field set by bind
      // above.
      super.unbind(target);
      placeOrderView.setOnClickListener(null);
      target.placeOrderButton = null;
      target.totalCounter = null;
      target.tabBar = null;
      homeTabView.setOnClickListener(null);
      target.tabHomeButton = null;
      keyTabView.setOnClickListener(null);
      target.tabKeyButton = null;
      target.tabMyStayButton = null;
      target.background = null;
      myStayTabView.setOnClickListener(null);
    }
  }
}
