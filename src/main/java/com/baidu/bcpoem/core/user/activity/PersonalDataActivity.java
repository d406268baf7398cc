/*
 * Shows the personal data screen: a custom layout with a toolbar titled for personal data and a
 * single PersonalDataFragment placed in the content area. getStartIntent builds a plain intent
 * with no extras.
 */
package com.baidu.bcpoem.core.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.user.view.impl.PersonalDataFragment;

/**
 * 个人资料activity
 */
public class PersonalDataActivity extends BaseLayoutActivity {

    public PersonalDataFragment mFragment;

    public static Intent getStartIntent(Context context){
        Intent intent=new Intent(context,PersonalDataActivity.class);
        return intent;
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // null is passed in place of the saved state, so the superclass is not given any state
        // saved before the activity was recreated.
        super.onCreate(null);

        setUpToolBar(R.id.title, "个人资料");

        mFragment = new PersonalDataFragment();
        setUpFragment(mFragment);
    }
}
