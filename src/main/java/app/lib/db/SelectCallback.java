/*
 * Observer for a queued select: when the query reports, it detaches the listener from the request
 * and passes success, the host's error and the host's table to the owner's notifyResult, with no
 * row id.
 */
package app.lib.db;

import yco.lib.data.DataStatus;
import app.lib.sys.Switchable;

class SelectCallback extends AbstractFlagListener {

    final DbOperation owner;
    
    private final QueryBuilder request;
    private final QueryListener callback;
    private final Object state;
    
    SelectCallback(DbOperation owner, QueryBuilder request, QueryListener callback, Object state) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
        this.state = state;
    }

    @Override public void onChanged(ObservableTable host, DataStatus status, Object data) {
        request.addListener((Switchable) null);
        // Only DataStatus.OK counts as success; the host's error is passed along in every case.
        boolean success = (status == DataStatus.OK);
        Exception failure = host.getError();
        ATable table = host.getTable();
        owner.notifyResult(callback, state, success, failure, table);
    }    
}
