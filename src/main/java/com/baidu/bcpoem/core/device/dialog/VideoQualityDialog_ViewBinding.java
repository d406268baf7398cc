/*
 * Connects VideoQualityDialog to its layout. The constructor finds six views, stores them in the
 * dialog's fields, and gives each one a click listener that forwards to onViewClicked. It also
 * keeps its own reference to each view, so unbind can remove those listeners after clearing the
 * dialog's fields.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.R;

public class VideoQualityDialog_ViewBinding implements Unbinder {

    public VideoQualityDialog target;

    /**
     * These references belong to the binder, not the dialog. They let unbind detach listeners
     * after the dialog's fields have already been set to null.
     */
    public View qualityBgViewRef;
    public View hdViewRef;
    public View norViewRef;
    public View fastViewRef;
    public View exFastViewRef;
    public View autoViewRef;

    public VideoQualityDialog_ViewBinding(VideoQualityDialog target, View source) {
        this.target = target;

        View view;
        // The background view is stored as a plain View, without a cast, because the dialog field
        // is typed View. The five options are cast to TextView.
        view = Utils.findRequiredView(source, R.id.quality_bg_view, "field 'qualityBgView' and method 'onViewClicked'");
        target.qualityBgView = view;
        qualityBgViewRef = view;
        // DebouncingOnClickListener filters repeated taps at the view level, before the dialog's
        // own ClickUtil check. Each listener captures the target, so the view keeps the dialog
        // reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_hd, "field 'tvProfessionalHd' and method 'onViewClicked'");
        // castView throws when the view with this id is not a TextView. findRequiredView has
        // already thrown if the id is missing.
        target.tvProfessionalHd = Utils.castView(view, R.id.tv_professional_hd, "field 'tvProfessionalHd'", TextView.class);
        hdViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_nor, "field 'tvProfessionalNor' and method 'onViewClicked'");
        target.tvProfessionalNor = Utils.castView(view, R.id.tv_professional_nor, "field 'tvProfessionalNor'", TextView.class);
        norViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_fast, "field 'tvProfessionalFast' and method 'onViewClicked'");
        target.tvProfessionalFast = Utils.castView(view, R.id.tv_professional_fast, "field 'tvProfessionalFast'", TextView.class);
        fastViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_ex_fast, "field 'tvProfessionalExFast' and method 'onViewClicked'");
        target.tvProfessionalExFast = Utils.castView(view, R.id.tv_professional_ex_fast, "field 'tvProfessionalExFast'", TextView.class);
        exFastViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_auto, "field 'tvProfessionalAuto' and method 'onViewClicked'");
        target.tvProfessionalAuto = Utils.castView(view, R.id.tv_professional_auto, "field 'tvProfessionalAuto'", TextView.class);
        autoViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is cleared first. The view fields
     * are set to null before the listeners are removed, and both steps must finish together.
     */
    @Override
    public void unbind() {
        VideoQualityDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.qualityBgView = null;
        target.tvProfessionalHd = null;
        target.tvProfessionalNor = null;
        target.tvProfessionalFast = null;
        target.tvProfessionalExFast = null;
        target.tvProfessionalAuto = null;

        // Removing each listener breaks the link from the view back to the dialog, so the views no
        // longer hold the dialog after unbinding.
        qualityBgViewRef.setOnClickListener(null);
        qualityBgViewRef = null;
        hdViewRef.setOnClickListener(null);
        hdViewRef = null;
        norViewRef.setOnClickListener(null);
        norViewRef = null;
        fastViewRef.setOnClickListener(null);
        fastViewRef = null;
        exFastViewRef.setOnClickListener(null);
        exFastViewRef = null;
        autoViewRef.setOnClickListener(null);
        autoViewRef = null;
    }
}
