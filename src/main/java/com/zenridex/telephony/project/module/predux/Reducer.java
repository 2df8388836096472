package com.zenridex.telephony.project.module.predux;

/**
 * 对Action的处理基类
 * <p>
 * 实现类仅处理Action的处理
 */
public abstract class Reducer extends DataObserver {
    /**
     * Log tag shared by all reducers; TelephonyReducer appends ".base" to it, giving
     * "wx.reducer.base".
     */
    protected final String TAG = "wx.reducer";

    /**
     * 它并不需要Action事件
     *
     * @param event 事件
     */
    @Override
    public void onEvent(Object event) {
        // donothing
    }

    /**
     * 重写该方法直接对Action进行处理的接盘者
     *
     * @param action Action对象
     */
    @Override
    public abstract void reduce(Action action);

}
