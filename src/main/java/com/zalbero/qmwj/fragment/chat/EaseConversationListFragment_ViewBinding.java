/*
 * Looks up the conversation list fragment's views in the source, writes them into its fields, and
 * routes clicks on two layouts to the fragment's onClick. The constructor does every lookup at
 * once, and each one throws if its view is missing or of another type. Later, unbind clears those
 * fields and both listeners, and it can succeed only once.
 */
package com.zalbero.qmwj.fragment.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class EaseConversationListFragment_ViewBinding<T extends EaseConversationListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners, since the fragment has no field for these
   * two layouts.
   */
  private View llNoticeView;
  private View llRecruitmentView;

  public EaseConversationListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_unread = finder.findRequiredViewAsType(source, R.id.conversation_list_tv_unread, "field 'tv_unread'", TextView.class);
    target.tv_notice = finder.findRequiredViewAsType(source, R.id.fragmnet_message_tv_notice_content, "field 'tv_notice'", TextView.class);
    target.tv_time   = finder.findRequiredViewAsType(source, R.id.fragmnet_message_tv_notice_time,    "field 'tv_time'",   TextView.class);
    target.helperview   = finder.findRequiredViewAsType(source, R.id.helperview,    "field 'helperview'",    LinearLayout.class);

    View view = finder.findRequiredView(source, R.id.fragmnet_message_ll_notice,        "method 'onClick'");
    llNoticeView=view;
    // The debouncing wrapper ignores further clicks until the main thread has handled this one, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View clickedView) {target.onClick(clickedView);}});

    view = finder.findRequiredView(source, R.id.fragmnet_message_ll_recruitment,        "method 'onClick'");
    llRecruitmentView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View clickedView) {target.onClick(clickedView);}});
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tv_unread = null;
    target.tv_notice = null;
    target.tv_time = null;
    target.helperview = null;

    llNoticeView.setOnClickListener(null);
    llNoticeView = null;

    llRecruitmentView.setOnClickListener(null);
    llRecruitmentView = null;

    this.target = null;
  }
}
