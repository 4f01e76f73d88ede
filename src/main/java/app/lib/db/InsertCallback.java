/*
 * Observer for a queued insert: when the query reports, it detaches the listener from the request,
 * turns the status into a success flag, reads the error and table from the host, and passes them
 * with a row id to the owner's notifyComplete.
 */
package app.lib.db;

import yco.lib.data.DataStatus;
import app.lib.sys.Switchable;

class InsertCallback extends AbstractFlagListener {

    final DbOperation owner;
    
    private final QueryBuilder request;
    private final QueryListener callback;
    private final Object state;
    
    InsertCallback(DbOperation owner, QueryBuilder request, QueryListener callback, Object state) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
        this.state = state;
    }

    @Override public void onChanged(ObservableTable host, DataStatus status, Object data) {
        // Clears the listener that insert attached when it queued the request.
        request.addListener((Switchable) null);
        boolean success = (status == DataStatus.OK);
        Exception failure = host.getError();
        ATable table = host.getTable();
        long rowId = -1;
        // Non-Long data, null included, leaves the row id at -1.
        if (data != null && (data instanceof Long)) {
            rowId = ((Long) data).longValue();
        }
        owner.notifyComplete(callback, state, success, failure, table, rowId);
    }    
}
