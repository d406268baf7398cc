/*
 * Fills the five header views of an upload group row (title bar, edit check box, title, unread tag
 * and arrow) into a UploadListAdapter.GroupHolder; unbind nulls them again and may run only once.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class UploadListAdapter$GroupHolder_ViewBinding implements Unbinder {

    public UploadListAdapter.GroupHolder target;

    /**
     * All five views are required, so a group layout without one of these ids fails here, when the
     * adapter builds a holder for a freshly inflated row.
     */
    public UploadListAdapter$GroupHolder_ViewBinding(UploadListAdapter.GroupHolder target, View source) {
        this.target = target;

        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_editor, "field 'checkBox'", CheckBox.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.upload_group_text, "field 'title'", TextView.class);
        target.ivUnReadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnReadTag'", ImageView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.upload_group_arrow, "field 'arrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        UploadListAdapter.GroupHolder target = this.target;
        // This field is cleared before the view fields, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitleBar = null;
        target.checkBox = null;
        target.title = null;
        target.ivUnReadTag = null;
        target.arrow = null;
    }
}
