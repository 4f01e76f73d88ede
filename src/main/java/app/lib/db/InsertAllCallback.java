/*
 * Observer for a queued batch insert: when the query reports, it detaches the listener from the
 * request, turns the status into a success flag, reads the host's error, and hands these with the
 * original row list and a result to notifyListComplete.
 */
package app.lib.db;

import java.util.List;

import yco.lib.data.DataStatus;
import app.lib.sys.Switchable;

class InsertAllCallback extends AbstractFlagListener {

    final DbOperation owner;
    
    private final QueryBuilder request;
    private final QueryListener callback;
    private final Object state;
    /**
     * The row list given to insertAll, passed back to the listener as its rows argument.
     */
    private final List list;
    
    InsertAllCallback(DbOperation owner, QueryBuilder request, QueryListener callback, Object state, List list) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
        this.state = state;
        this.list = list;
    }

    @Override public void onChanged(ObservableTable host, DataStatus status, Object data) {
        request.addListener((Switchable) null);
        boolean success = (status == DataStatus.OK);
        Exception failure = host.getError();
        long rowId = -1;
        if (data != null && (data instanceof Long)) {
            // Data that is not a Long leaves the result at -1.
            rowId = ((Long) data).longValue();
        }
        owner.notifyListComplete(callback, state, success, failure, list, rowId);
    }    
}
