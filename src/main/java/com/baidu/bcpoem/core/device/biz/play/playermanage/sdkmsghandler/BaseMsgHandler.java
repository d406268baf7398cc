/*
 * Holds the host fragment, presenter and player that each SDK message handler subclass works
 * through. player stays null until setPlayer is called, so subclass methods that touch it depend
 * on that call coming first.
 */
package com.baidu.bcpoem.core.device.biz.play.playermanage.sdkmsghandler;

import com.baidu.bcpoem.core.device.biz.play.playermanage.PlayerManagePresenter;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

public class BaseMsgHandler {
    public SwPlayFragment mHostFragment;
    public PlayerManagePresenter mPresenter;
    public PlayMCISdkManagerV2 player;
    public BaseMsgHandler(SwPlayFragment hostFragment, PlayerManagePresenter presenter){
        mHostFragment = hostFragment;
        mPresenter = presenter;
    }
    public void setPlayer(PlayMCISdkManagerV2 player){
        this.player = player;
    }

    public void onDestroy(){

    }


}
