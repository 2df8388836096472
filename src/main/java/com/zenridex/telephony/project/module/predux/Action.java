/*
 * Base class for the events that a Store passes to each Reducer in turn.
 */
package com.zenridex.telephony.project.module.predux;

/**
 * 事件的基类
 * <p>
 * Store把Action依次交给每个Reducer处理
 */
public class Action {

    public Action() {
    }
}
