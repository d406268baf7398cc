/*
 * Fills one row of an update-app list from an UpdateAppInfoBean. The row shows the app icon and,
 * when isNeedSelect was passed to the constructor, a selection marker that reflects the bean's
 * select flag. The two views are injected from the layout by id through @BindView, which is why
 * initItemViews and onSetViews do nothing. A tap on the icon flips the bean's flag and passes the
 * row position to the callback.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.bean.UpdateAppInfoBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class UpdateAppRemindItem implements AdapterItem<UpdateAppInfoBean> {

    @BindView(R.id.iv_update_app)
    public SimpleDraweeView mIvUpdateApp;

    @BindView(R.id.iv_app_select)
    public ImageView mIvAppSelect;


    public UpdateAppRemindItemCallback callback;

    public boolean isNeedSelect;

    public UpdateAppRemindItem(UpdateAppRemindItemCallback callback,boolean isNeedSelect) {
        this.callback = callback;
        this.isNeedSelect = isNeedSelect;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_update_app_remind;
    }

    @Override
    public void initItemViews(View itemView) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(UpdateAppInfoBean data, int position) {
        if (!TextUtils.isEmpty(data.getIconUrl())) {
            mIvUpdateApp.setImageURI(Uri.parse(data.getIconUrl()));
        } else {
            mIvUpdateApp.setImageURI("res://com.baidu.oem/"
                    + R.drawable.basic_icon_game_new);
        }
        if (isNeedSelect) {
            mIvAppSelect.setVisibility(View.VISIBLE);
            if (data.isSelect()) {
                mIvAppSelect.setImageDrawable(mIvAppSelect.getResources().getDrawable(R.drawable.basic_icon_choose));
            } else {
                mIvAppSelect.setImageDrawable(mIvAppSelect.getResources().getDrawable(R.drawable.basic_icon_lose_choose));
            }
        } else {
            mIvAppSelect.setVisibility(View.GONE);
        }
        mIvUpdateApp.setOnClickListener(view -> {
            // Only the bean is toggled here, not the marker image. The marker shows the new state
            // only after the row is bound again, for example when the callback refreshes the list.
            data.setSelect(!data.isSelect());
            if (callback != null) {
                callback.selectUpdateApp(position);
            }
        });
    }

    public interface UpdateAppRemindItemCallback {
        void selectUpdateApp(int position);
    }
}
