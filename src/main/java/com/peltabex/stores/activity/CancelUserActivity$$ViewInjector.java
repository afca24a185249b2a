/*
 * Binds the account-cancel screen's phone and code inputs, the send-code button and the title.
 * Taps on the send-code button, the back area and the confirm button are routed to the activity's
 * onViewClicked. Fields are cleared in reset; the two click-only views have no field.
 */
package com.peltabex.stores.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class CancelUserActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final CancelUserActivity target, Object source)
  {
    target.phoneEt = ((EditText)finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'"));
    target.codeEt = ((EditText)finder.findRequiredView(source, R.id.codeEt, "field 'codeEt'"));
    // The send-code view is both stored, so the activity can disable and restyle it during the
    // countdown, and given a click listener.
    View view = finder.findRequiredView(source, R.id.codeTv, "field 'codeTv' and method 'onViewClicked'");
    target.codeTv = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = ((TextView)finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'"));
    finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    finder.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
  }
  
  public static void reset(CancelUserActivity target)
  {
    target.phoneEt = null;
    target.codeEt = null;
    target.codeTv = null;
    target.mTitleTv = null;
  }
}
