/*
 * Binds ModifyNickNameFragment through ButterKnife. The constructor looks up each view in the
 * inflated layout and stores it in the fragment's matching public field, and unbind clears those
 * fields again. The constructor must run before the fragment touches the fields.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

import butterknife.internal.Utils;

public class ModifyNickNameFragment_ViewBinding implements Unbinder {
  public ModifyNickNameFragment target;

  public ModifyNickNameFragment_ViewBinding(ModifyNickNameFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mEtNickName'", EditText.class);
    target.mNickNameNum = Utils.findRequiredViewAsType(source, R.id.nick_name_num, "field 'mNickNameNum'", TextView.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.clear_nickname, "field 'mClear'", ImageView.class);
    target.mFirstPrompt = Utils.findRequiredViewAsType(source, R.id.first_prompt, "field 'mFirstPrompt'", TextView.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    ModifyNickNameFragment target = this.target;
    // A second unbind throws; nulling target first is what marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickName = null;
    target.mNickNameNum = null;
    target.mClear = null;
    target.mFirstPrompt = null;
    target.mLoadGifView = null;
    target.mLoadTv = null;
    target.mLoadLayout = null;
  }
}
