/*
 * Unwraps a BaseRes: a failed code becomes an Exception carrying the server message, otherwise the
 * payload goes downstream.
 */
package com.calvavo.seasonchoice.net;

import com.calvavo.seasonchoice.net.bean.BaseRes;

import io.reactivex.functions.Function;

/**
 * 取出BaseRes中的数据；失败的返回码变成错误，交给ApiSubscriber处理。
 */
public class ApiFunction<T> implements Function<BaseRes<T>, T> {

    @Override
    public T apply(BaseRes<T> res) throws Exception {
        if (!res.isSuccess()) {
            throw new Exception(res.getMessage());
        }
        return res.getData();
    }
}
