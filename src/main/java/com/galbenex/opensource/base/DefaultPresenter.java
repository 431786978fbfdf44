/*
 * Presenter with fixed type arguments, pairing a DefaultView with a raw BaseModel.
 */
package com.galbenex.opensource.base;

/**
 * 当Presenter无泛型需要传递时，presenter使用这个类
 */
public class DefaultPresenter extends BasePresenter<DefaultView, BaseModel> {

    public DefaultPresenter(DefaultView view, BaseModel model) {
        super(view, model);
    }
}
