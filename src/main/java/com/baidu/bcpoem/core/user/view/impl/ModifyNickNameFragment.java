/*
 * Lets the user edit a name of at most 16 weighted units and shows a running count such as 7/16.
 * Printable ASCII characters weigh one, and every other character weighs two. The host sets the
 * starting text with setNickName and the prompt with showPrompt before the view is inflated.
 * inflateView then fills the views from those fields in initView and only afterwards attaches the
 * listeners in function. The host reads the trimmed result with getNickName and can drive the
 * loading overlay through getLoadingUtils.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class ModifyNickNameFragment extends BaseFragment {

    @BindView(R.id.nick_name)
    public EditText mEtNickName;

    @BindView(R.id.nick_name_num)
    public TextView mNickNameNum;

    @BindView(R.id.clear_nickname)
    public ImageView mClear;

    @BindView(R.id.first_prompt)
    public TextView mFirstPrompt;
    @BindView(R.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.text_hint)
    public TextView mLoadTv;
    @BindView(R.id.load_layout)
    public RelativeLayout mLoadLayout;
    public String mOriginalNickname;
    /**
     * Unboxed in initView, so showPrompt must have been called before inflateView.
     */
    public Boolean mIsShow;
    public String mType;

    private void function() {
        // Clearing the field fires mTextWatcher, which resets the counter to 0/16; taps repeated
        // too quickly are ignored.
        mClear.setOnClickListener(view ->
        {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            mEtNickName.setText("");
        });

        // The watcher is added after initView has set the starting text, so that text is counted
        // but never truncated, even when it weighs more than 16.
        mEtNickName.addTextChangedListener(mTextWatcher);
    }

    private void initView(View rootView) {
        if (mIsShow) {
            mFirstPrompt.setVisibility(View.VISIBLE);
            // mType must be non-null when the prompt is shown; any value other than the two
            // handled ones leaves the prompt visible with whatever text it already had.
            switch (mType) {
                case "padName":
                    mFirstPrompt.setText("\u5217\u8868\u4f1a\u6839\u636e\u4e91\u624b\u673a\u540d\u5b57\u8fdb\u884c\u6392\u5e8f");
                    break;
                case "nickName":
                    mFirstPrompt.setText(new StringBuilder()
                            .append("\u5feb\u7ed9\u4f60\u7684")
                            .append(AppBuildConfig.appName)
                            .append("\u7528\u6237")
                            .append("\u8bbe\u7f6e\u4e00\u4e2a\u6635\u79f0\u5427\uff01").toString());
                    break;
                default:
                    break;
            }
        } else {
            mFirstPrompt.setVisibility(View.INVISIBLE);
        }
        mEtNickName.setText(mOriginalNickname);
        mEtNickName.setSelection(mEtNickName.getText().toString().length());
        int size = getTextLength(mEtNickName.getText().toString());
        mNickNameNum.setText(size + "/16");

        // The count is highlighted from the limit upward, so a starting name weighing 18 shows
        // 18/16 in the highlight colour.
        if (size >= 16) {
            mNickNameNum.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
        } else {
            mNickNameNum.setTextColor(-5458501);
        }
    }

    public TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Weights are summed character by character, and once the total passes 16 the text is
            // cut before the character that crossed it. For example, eight characters outside '
            // '..'z' reach 16, and a ninth makes 18 at i = 8, so the first eight are kept.
            String editable = s.toString();
            int len = 0;
            for (int i = 0; i < editable.length(); i++) {
                char c = editable.charAt(i);
                if (c >= ' ' && c <= 'z' && !StringHelper.punctuationFormat(String.valueOf(c))) {
                    len++;
                } else {
                    len += 2;
                }
                if (len > 16) {
                    String newStr = s.subSequence(0, i).toString();
                    // setText re-enters afterTextChanged with the shortened text, and that nested
                    // call updates the counter, so this call returns without doing so.
                    mEtNickName.setText(newStr);
                    mEtNickName.setSelection(newStr.length());
                    return;
                }
            }
            if (mNickNameNum == null) {
                return;
            }

            // After truncation len can't exceed 16, so equality alone marks the limit.
            if (len == 16) {
                mNickNameNum.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
            } else {
                mNickNameNum.setTextColor(-5458501);
            }
            if (mNickNameNum != null) {
                mNickNameNum.setText(len + "/16");
            }
        }
    };

    // ASCII characters other than punctuation count as one, all others as two
    private int getTextLength(String editable) {
        // Same weighting as the watcher but without truncation; used only to seed the counter for
        // the starting text.
        int len = 0;
        for (int i = 0; i < editable.length(); i++) {
            char c = editable.charAt(i);
            if (c >= ' ' && c <= 'z' && !StringHelper.punctuationFormat(String.valueOf(c))) {
                len++;
            } else {
                len += 2;
            }
        }
        return len;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_modify_nickname;
    }

    @Override
    public void inflateView(View rootView) {
        initView(rootView);
        function();
    }

    public void setNickName(String originalNickname) {
        mOriginalNickname = originalNickname;
    }

    public String getNickName() {
        // Surrounding whitespace is trimmed, so a name of only spaces comes back empty.
        return mEtNickName.getText().toString().trim();
    }

    public void showPrompt(boolean isShow, String type) {
        // Only stored here; the values take effect when initView runs.
        mIsShow = isShow;
        mType = type;
    }

    public LoadingUtils getLoadingUtils() {
        // Each call builds a new LoadingUtils over the overlay views, with an empty hint and a
        // no-op onSuccess.
        return new LoadingUtils(mLoadLayout, null, mLoadTv, mLoadGifView, "") {
            @Override
            public void onSuccess() {
            }
        };
    }
}
