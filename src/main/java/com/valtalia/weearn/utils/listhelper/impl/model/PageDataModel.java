/*
 * Unpaged version of ListDataModel: refresh and loadMore both delegate to the subclass's fetch
 * with no page number, and hasMore is always true.
 */
package com.valtalia.weearn.utils.listhelper.impl.model;

import com.valtalia.weearn.utils.listhelper.inter.IDataModel;
import com.valtalia.weearn.utils.listhelper.inter.ResponseSender;

public abstract class PageDataModel<T> implements IDataModel<T> {

    @Override
    public void refresh(ResponseSender<T> responseSender) {
        fetch(responseSender);
    }

    @Override
    public void loadMore(ResponseSender<T> responseSender) {
        fetch(responseSender);
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    public abstract void fetch(ResponseSender<T> responseSender);

}
