package com.baidu.bcpoem.core.home.bean;

import java.io.Serializable;

/**
 * 主界面各 tab 最近一次点击时间（红点用）
 */
public class MainTabClickBean implements Serializable {

    public long gameTradeClickTime;
    public long gameClickTime;
    public long taskClickTime;

    public long getGameTradeClickTime() {
        return gameTradeClickTime;
    }

    public void setGameTradeClickTime(long gameTradeClickTime) {
        this.gameTradeClickTime = gameTradeClickTime;
    }

    public long getGameClickTime() {
        return gameClickTime;
    }

    public void setGameClickTime(long gameClickTime) {
        this.gameClickTime = gameClickTime;
    }

    public long getTaskClickTime() {
        return taskClickTime;
    }

    public void setTaskClickTime(long taskClickTime) {
        this.taskClickTime = taskClickTime;
    }
}
