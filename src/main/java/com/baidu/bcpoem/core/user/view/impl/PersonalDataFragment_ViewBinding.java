/*
 * Connects PersonalDataFragment to its layout. It looks up the five value TextViews and stores
 * them in the fragment's fields. It wires each of the five bar views so that clicks reach
 * onViewClicked through a DebouncingOnClickListener. unbind reverses both steps.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.baidu.bcpoem.core.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalDataFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second call is detected.
     */
    public PersonalDataFragment target;

    /**
     * Kept only so that unbind can detach each listener it attached.
     */
    public View view11b2;
    public View view11ac;
    public View view11b6;
    public View view11ae;
    public View view11bc;

    public PersonalDataFragment_ViewBinding(final PersonalDataFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the layout lacks the id or the view is not a TextView; the quoted
        // text names the field in that error.
        target.mUserGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'mUserGender'", TextView.class);
        target.mUserBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'mUserBirthday'", TextView.class);
        target.mUserLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'mUserLocation'", TextView.class);
        target.mUserEducation = Utils.findRequiredViewAsType(source, R.id.user_education, "field 'mUserEducation'", TextView.class);
        target.mUserProfession = Utils.findRequiredViewAsType(source, R.id.user_profession, "field 'mUserProfession'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_gender_bar, "method 'onViewClicked'");
        view11b2 = view;
        // The debouncing listener forms a second guard against repeat taps, on top of the
        // ClickUtil check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_birthday_bar, "method 'onViewClicked'");
        view11ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_location_bar, "method 'onViewClicked'");
        view11b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_education_bar, "method 'onViewClicked'");
        view11ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_profession_bar, "method 'onViewClicked'");
        view11bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalDataFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the other work means any later unbind call hits the exception
        // above.
        this.target = null;

        target.mUserGender = null;
        target.mUserBirthday = null;
        target.mUserLocation = null;
        target.mUserEducation = null;
        target.mUserProfession = null;

        // Detaching the listeners stops the bar views from keeping the fragment reachable through
        // the click callbacks.
        view11b2.setOnClickListener(null);
        view11b2 = null;
        view11ac.setOnClickListener(null);
        view11ac = null;
        view11b6.setOnClickListener(null);
        view11b6 = null;
        view11ae.setOnClickListener(null);
        view11ae = null;
        view11bc.setOnClickListener(null);
        view11bc = null;
    }
}
