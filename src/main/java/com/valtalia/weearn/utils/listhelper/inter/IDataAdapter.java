/*
 * Holds loaded data; onGetData receives each result together with a refresh flag.
 */
package com.valtalia.weearn.utils.listhelper.inter;

public interface IDataAdapter<DATA> {

    void onGetData(DATA data, boolean isRefresh);

    DATA getMyData();

    boolean isDataEmpty();

}
