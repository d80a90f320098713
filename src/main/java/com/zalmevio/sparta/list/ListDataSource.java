/*
 * Receives list results from the controller and reports whether it currently holds any items.
 */
package com.zalmevio.sparta.list;

public interface ListDataSource<DATA> {
    boolean isEmpty();

    void setData(DATA data, boolean isRefresh);
}
