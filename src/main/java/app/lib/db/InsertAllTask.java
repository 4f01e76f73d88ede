/*
 * Work unit for a queued batch insert: run reads the query back from the observable, sends the
 * whole list to the owner's database as one executeBatch call and stores the result as a Long; any
 * exception propagates out of run uncaught.
 */
package app.lib.db;

import java.util.List;

import app.lib.sys.Task;

class InsertAllTask implements Task {

    final DbOperation owner;

    private final ObservableTable observable;
    private final List list;
    
    InsertAllTask(DbOperation owner, ObservableTable observable, List list) {
        this.owner = owner;
        this.observable = observable;
        this.list = list;
    }

    @Override
    public void run() throws Exception {
        QueryBuilder request = observable.getQuery();
        long result = owner.getDatabase().executeBatch(list, request);
        // Stored boxed as a Long, the only data form the callbacks turn into a row id.
        observable.setResult(Long.valueOf(result));
    }

}
