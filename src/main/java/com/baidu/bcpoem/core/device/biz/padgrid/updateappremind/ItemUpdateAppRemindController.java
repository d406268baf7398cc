/*
 * Item controller holding two RxJava subscriptions that onDestroy disposes and clears;
 * needUpdateApp forwards its arguments to findUpdateAppRemind.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.updateappremind;

import com.baidu.bcpoem.core.device.biz.padgrid.ItemPadController;
import com.baidu.bcpoem.core.device.biz.padgrid.PadItemView;

import io.reactivex.disposables.Disposable;

public class ItemUpdateAppRemindController extends ItemPadController {

    public Disposable disposable;
    public Disposable disposable2;

    public ItemUpdateAppRemindController(PadItemView padItemView) {
        super(padItemView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            // Nulling after dispose makes a repeated onDestroy skip both blocks.
            disposable = null;
        }
        if (disposable2 != null) {
            disposable2.dispose();
            disposable2 = null;
        }
    }

    /**
     * 检查是否需要更新应用
     */
    public void needUpdateApp(String padCode, long param, boolean mIsCloudTypeParam) {
        findUpdateAppRemind(padCode, param, mIsCloudTypeParam);
    }

    private void findUpdateAppRemind(String padCode, long param, boolean mIsCloudTypeParam) {
        if (disposable != null) {
            // Disposes the prior first subscription but leaves the field set, unlike onDestroy;
            // the arguments are not used.
            disposable.dispose();
        }
    }
}
