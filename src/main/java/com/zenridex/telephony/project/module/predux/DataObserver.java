package com.zenridex.telephony.project.module.predux;

/**
 * 数据观察者
 * <p>
 * 基于Action改变事件定义的一种观察者
 * <p>
 * 定义对Action的处理方法，由实现类自己完成
 */
public abstract class DataObserver {
    /**
     * 基于Action事件的订阅者
     *
     * @param event 事件
     */
    public abstract void onEvent(Object event);

    /**
     * 接盘Action的方法，实现类需要自己定义如何处理Action
     *
     * @param action Action对象
     */
    public abstract void reduce(Action action);
}
