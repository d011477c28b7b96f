/*
 * Presenter contract: initialize hands the presenter its model of type T.
 */
package com.lorrovik.dl.client.mvp;

public interface Presenter<T> {

    void initialize(T model);

}
