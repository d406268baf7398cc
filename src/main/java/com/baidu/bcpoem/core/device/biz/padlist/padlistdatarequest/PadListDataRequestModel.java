package com.baidu.bcpoem.core.device.biz.padlist.padlistdatarequest;

import com.baidu.bcpoem.core.device.biz.padgrid.padlistrequest.PadDataListRequestModel;

/**
 * The list page loads its pads the way the grid page does; only the grade count goes by the
 * name the list presenter calls.
 */
public class PadListDataRequestModel extends PadDataListRequestModel<PadListDataRequestPresenter> {

    public void getPadGradeCount() {
        getUserPadGradeCount();
    }
}
