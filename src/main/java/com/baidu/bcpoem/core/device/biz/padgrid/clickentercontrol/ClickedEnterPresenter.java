/*
 * Holds the pad the user last clicked to enter. When the hosting grid fragment resumes, it finds
 * the grid item with the same user pad id, asks that item to refresh its pad info, then drops the
 * stored pad.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.clickentercontrol;

import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.biz.padgrid.BasePadItem;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;

import java.util.List;

public class ClickedEnterPresenter extends BaseFragBizPresenter<PadGridListFragment, BaseFragBizModel> {

    public PadBean padBean;

    @Override
    public void onResume() {
        super.onResume();

        if (padBean != null) {

            List<BasePadItem> items = mHostFragment.getPadItems();
            for (BasePadItem basePadItem : items) {
                PadBean item = basePadItem.getItemPad();
                if (item != null && TextUtils.equals(item.getUserPadId(), padBean.getUserPadId())) {
                    basePadItem.processPadUpdateInfo(item, false, true);
                    break;
                }
            }
            // Cleared even when no item matched, so a later resume does not refresh again until
            // setClickEnterPad is called.
            padBean = null;
        }
    }

    public void setClickEnterPad(PadBean padBean) {
        this.padBean = padBean;
    }
}
