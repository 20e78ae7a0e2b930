/*
 * Binds and releases the drawer screen's menu list and drawer layout for ButterKnife. bind assigns
 * both fields from the inflated views, and unbind clears them.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import vn.ephoto.valentine.frame.R;

public class BaseDrawerActivity$$ViewBinder<T extends BaseDrawerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name appears in that
    // error. castView casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mMenuLayout'");
    target.mMenuLayout = finder.castView(view, R.id.recyclerView, "field 'mMenuLayout'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawerLayout, "field 'mDrawerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references once the screen is unbound.
    target.mMenuLayout = null;
    target.mDrawerLayout = null;
  }
}
