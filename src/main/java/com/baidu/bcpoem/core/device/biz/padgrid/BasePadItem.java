/*
 * Base for one cell of the pad grid: onUpdateViews stores the PadBean and position the cell shows,
 * and most user actions (purchase, web page, play, dialogs, timestamps, item updates) pass to the
 * PadGridCallback given at construction and are silently dropped when it is null. initItemViews
 * collects the subclass's controllers from getPadControllers, and onPause, onResume and onDestroy
 * then fan out to them, so initItemViews must run before those lifecycle calls reach anything.
 * onDestroy empties the controller list.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.bean.PadBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePadItem implements AdapterItem< PadBean >, PadItemView {


    /**
     * Filled only by initItemViews, which appends on each call; null entries are skipped by the
     * lifecycle loops.
     */
    public final List< ItemPadController > controllerList = new ArrayList<>();

    public PadGridCallback padGridCallback;
    /**
     * Taken from the callback at construction; padAnimatorHelper() repeats the lookup later if it
     * was null then.
     */
    public PadAnimatorHelper padAnimatorHelper;

    public PadBean padBean;
    public int position;

    public BasePadItem( PadGridCallback padGridCallback ) {
        this.padGridCallback = padGridCallback;
        this.padAnimatorHelper = padGridCallback == null ? null : padGridCallback.getPadAnimatorHelper();
    }

    @Override
    public PadBean getItemPad() {
        return padBean;

    }

    @Override
    public int getItemPosition() {
        return position;
    }

    @Override
    public void initItemViews( View root ) {
        controllerList.addAll( getPadControllers() );
        // Tagging the root with this item lets code that only holds the view get back to the item.
        root.setTag( this );
    }

    @Override
    public boolean isItemResume() {
        return padGridCallback != null && padGridCallback.isItemResume();
    }

    @Override
    public boolean isSurvival() {
        return padGridCallback != null && padGridCallback.isSurvival();
    }

    /**
     * Two pads match by user pad id; a null bean on either side gives false, while two beans whose
     * ids are both null count as the same pad.
     */
    public boolean isThisItem( PadBean padBean ) {
        return ( this.padBean != null && padBean != null
            && TextUtils.equals( this.padBean.getUserPadId(), padBean.getUserPadId() ) );
    }


    @Override
    public void jump2Purchase( PadBean padBean, boolean buyContinue, boolean needCache, String callFrom ) {
        if ( padGridCallback != null ) {
            padGridCallback.jump2Purchase( padBean, buyContinue, needCache, callFrom );
        }
    }

    @Override
    public void jump2Web( String url, String desc, boolean shouldJump ) {
        if ( padGridCallback != null ) {
            padGridCallback.jump2Web( url, desc, shouldJump );
        }
    }


    public void onDestroy() {
        for ( ItemPadController controller : controllerList ) {
            if ( controller == null ) {
                continue;
            }
            controller.onDestroy();
        }
        // Clearing the list means later onPause or onResume calls reach no controller until
        // initItemViews runs again.
        controllerList.clear();
    }

    public void onPause() {
        for ( ItemPadController controller : controllerList ) {
            if ( controller == null ) {
                continue;
            }
            controller.onPause();
        }
    }

    public void onResume() {
        for ( ItemPadController controller : controllerList ) {
            if ( controller == null ) {
                continue;
            }
            controller.onResume();
        }
    }

    @Override
    public void onPadClick( PadBean padBean, boolean playOrPreview ) {
        //no need
    }

    @Override
    public void onUpdateViews( PadBean model, int position ) {
        this.padBean = model;
        this.position = position;
    }

    public PadAnimatorHelper padAnimatorHelper() {
        if ( padAnimatorHelper == null && padGridCallback != null ) {
            padAnimatorHelper = padGridCallback.getPadAnimatorHelper();
        }
        return padAnimatorHelper;
    }

    public abstract List< ItemPadController > getPadControllers();

    /**
     * Fixed sample size of 3 returned through the PadItemView contract; subclasses may override
     * it.
     */
    @Override
    public int getReadScreenshotSampleSize() {
        return 3;
    }

    @Override
    public void realJump2Play( PadBean padBean, long clickTime ) {
        if ( padGridCallback != null ) {
            padGridCallback.realJump2Play( padBean, clickTime );
        }
    }

    public void refreshDeviceData( PadBean padBean, String callFrom ) {
        if ( padGridCallback == null ) {
            return;
        }
        if ( padBean == null ) {
            return;
        }
        // The refresh runs only when callFrom equals this pad's instance code, so requests tagged
        // for another pad are ignored.
        if ( TextUtils.equals( callFrom, padBean.getInstanceCode() ) ) {
            padGridCallback.refreshData();
        }
    }

    public void removePadItem( PadBean padBean, String callFrom, int level ) {
        if ( padGridCallback == null ) {
            return;
        }
        if ( padBean == null ) {
            return;
        }
        // Same instance-code check as refreshDeviceData: the grid removes the pad only when
        // callFrom names this pad.
        if ( TextUtils.equals( callFrom, padBean.getInstanceCode() ) ) {
            padGridCallback.removePadItem( padBean, level );
        }
    }

    public abstract void resetItem( PadBean padBean );

    @Override
    public void setTimeStamp( long timeStamp ) {
        if ( padGridCallback != null ) {
            padGridCallback.setTimeStamp( timeStamp );
        }
    }

    @Override
    public void showDialog( DialogFragment dialogFragment, Bundle bundle, String callFrom ) {
        if ( padGridCallback != null ) {
            padGridCallback.showDialog( dialogFragment, bundle, callFrom );
        }
    }


    @Override
    public void stopRenovateTimer(){}

    @Override
    public void updatePadItemInfo( PadBean padBean, int level ) {
        // The stored bean is replaced and redrawn only for the same pad, but the callback below is
        // told about the update either way, even for a null bean.
        if ( this.padBean != null
            && padBean != null && isThisItem( padBean ) ) {
            this.padBean = padBean;
            this.notifyChangeItem( this.padBean );
        }
        if ( padGridCallback != null ) {
            padGridCallback.updatePadItemInfo( padBean, level );
        }
    }

    public abstract void notifyChangeItem( PadBean padBean );
}
