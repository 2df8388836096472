/*
 * Keeps Reducers in an ArrayList in the order they were added, and hands each dispatched Action to
 * every one of them in that order.
 */
package com.zenridex.telephony.project.module.predux;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有Reducer，并把每个Action按添加的顺序分发给它们
 */
public class Store {
    private List<Reducer> reducers = new ArrayList<>();

    public void addReducer(Reducer reducer) {
        reducers.add(reducer);
    }

    public void removeReducer(Reducer reducer) {
        reducers.remove(reducer);
    }

    /**
     * Every reducer gets the action, whatever earlier ones did; adding or removing a reducer from
     * inside reduce can make this loop throw ConcurrentModificationException.
     */
    public void dispatch(Action action) {
        for (Reducer reducer : reducers) {
            reducer.reduce(action);
        }
    }
}
