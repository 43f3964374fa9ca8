/*
 * Binds the five bottom-tab TextViews of a MainActivity and sends their clicks to its onClick, and
 * unbind undoes both. The constructor looks up each view by id in source through the Finder,
 * stores the cast TextView in the target's field, and keeps the raw view in a private field so
 * unbind can detach it later. Each view gets a debouncing click listener. unbind works once: it
 * clears the target's fields, removes the listeners and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.zalbero.qmwj.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity the bindings write into; it becomes null after unbind, which marks the bindings
   * as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the four view fields below serve
   * the same purpose for their tabs.
   */
  private View viewTabHome;

  private View viewTabNews;

  private View viewTabMessage;

  private View viewTabRelease;

  private View viewTabMy;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup: if the id is not in source, Butterknife raises an error, and this
    // description text names the field and method in it.
    view = finder.findRequiredView(source, R.id.activity_main_tab_home, "field 'mTabHome' and method 'onClick'");
    target.mTabHome = finder.castView(view, R.id.activity_main_tab_home, "field 'mTabHome'", TextView.class);
    viewTabHome = view;
    // The debouncing listener ignores a click that comes right after another debounced click, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five tabs share the target's single onClick, which gets the tapped view and must
        // tell the tabs apart by it.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_tab_news, "field 'mTabNews' and method 'onClick'");
    target.mTabNews = finder.castView(view, R.id.activity_main_tab_news, "field 'mTabNews'", TextView.class);
    viewTabNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_tab_message, "field 'mTabMessage' and method 'onClick'");
    target.mTabMessage = finder.castView(view, R.id.activity_main_tab_message, "field 'mTabMessage'", TextView.class);
    viewTabMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_tab_release, "field 'mTabRelease' and method 'onClick'");
    target.mTabRelease = finder.castView(view, R.id.activity_main_tab_release, "field 'mTabRelease'", TextView.class);
    viewTabRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_tab_my, "field 'mTabMy' and method 'onClick'");
    target.mTabMy = finder.castView(view, R.id.activity_main_tab_my, "field 'mTabMy'", TextView.class);
    viewTabMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second unbind fails here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabHome = null;
    target.mTabNews = null;
    target.mTabMessage = null;
    target.mTabRelease = null;
    target.mTabMy = null;

    // Each anonymous listener holds target, so removing the listeners stops the views from keeping
    // the activity reachable.
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabNews.setOnClickListener(null);
    viewTabNews = null;
    viewTabMessage.setOnClickListener(null);
    viewTabMessage = null;
    viewTabRelease.setOnClickListener(null);
    viewTabRelease = null;
    viewTabMy.setOnClickListener(null);
    viewTabMy = null;

    // Cleared last, because this null is what the guard above checks.
    this.target = null;
  }
}
