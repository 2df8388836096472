/*
 * Adapts Reducer so subclasses implement onReduce instead; reduce drops onReduce's handled flag,
 * so a Store never learns whether an Action was consumed.
 */
package com.zenridex.telephony.project.module.predux;

/**
 * 把Action交给onReduce处理的Reducer
 */
public abstract class BaseReducer extends Reducer {

    @Override
    public void reduce(Action action) {
        onReduce(action);
    }

    /**
     * @param action Action对象
     * @return 是否处理了该Action
     */
    public abstract boolean onReduce(Action action);
}
