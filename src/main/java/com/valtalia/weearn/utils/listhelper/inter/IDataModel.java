/*
 * Source of paged data that pushes each result into the given ResponseSender.
 */
package com.valtalia.weearn.utils.listhelper.inter;

public interface IDataModel<DATA> {

    void refresh(ResponseSender<DATA> responseSender);

    void loadMore(ResponseSender<DATA> responseSender);

    boolean hasMore();

}
