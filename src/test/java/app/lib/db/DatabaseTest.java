/*
 * Opens a two-table SQLite database in Robolectric's app storage for each test and checks inserts,
 * sorted queries, lookups by key, counts, transactions, backup and restore, deletes, and a text
 * round trip of one row through TableCodec. The manager is picked through the
 * config.db.manager.class system property, set before the database is built and cleared after it
 * is closed. The user table is the framework's CDbUser; Note is a local table with the standard
 * columns plus one text column.
 */
package app.lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lib.sys.PooledList;
import yco.android.db.CSQLiteManager;
import yco.lib.web.TableCodec;

/**
 * An application database on SQLite, as the framework opens it when db.manager.class names the
 * SQLite manager: its tables are created on first open, rows go in and come back in a sort order.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** A table whose rows are known by their row id only. */
    public static class Note extends ATable {
        static final Column text = new TextColumn("note_text", null);
        static final ColumnList columns = ColumnList.createStatic();
        static {
            // Standard columns are added before the text column, once per class load, into a list
            // shared by every Note.
            addStandardColumns(columns);
            addColumn(text, columns);
        }

        public Note() {
            // Name under which note rows are stored.
            super("sy_note");
        }

        @Override
        public ColumnList getColumns() {
            return columns;
        }
    }

    /** A database holding the framework's user table and a note table. */
    static class UserDatabase extends Database {
        /**
         * Built once per database object, so every getTables call returns the same list.
         */
        private final PooledList tables = PooledList.obtainWithItems(CDbUser.instance, new Note());

        @Override
        public String getFilePath() {
            // Resolves into the app's database directory, the one openDatabase creates.
            return RuntimeEnvironment.getApplication().getDatabasePath(getDatabaseName()).getPath();
        }

        @Override
        public String getDatabaseName() {
            return "users.db";
        }

        @Override
        public int getVersion() {
            return 30;
        }

        @Override
        public PooledList getTables() {
            return tables;
        }
    }

    private UserDatabase db;

    @Before
    public void openDatabase() {
        // Set before open so that the SQLite manager is the one used.
        System.setProperty("config.db.manager.class", CSQLiteManager.class.getName());
        // The database directory may not exist in a fresh Robolectric sandbox; creating it first
        // lets the file be made.
        RuntimeEnvironment.getApplication().getDatabasePath("users.db").getParentFile().mkdirs();
        db = new UserDatabase();
        // open is expected to return the database itself on success.
        assertSame(db, db.open());
    }

    @After
    public void closeDatabase() {
        db.close();
        // Cleared so the property does not leak into later tests in the same JVM.
        System.clearProperty("config.db.manager.class");
    }

    private void addUser(String name, String password) {
        CDbUser user = new CDbUser();
        user.setColumnValue(CDbUser.username, name);
        user.setColumnValue(CDbUser.password, password);
        user.setColumnValue(CDbUser.owner, "admin");
        // Only a positive result is taken as a stored row.
        assertTrue(db.insertTable(user) > 0);
    }

    @Test
    public void rowsWrittenComeBackInTheSortOrder() {
        addUser("bob", "b-secret");
        addUser("carol", "c-secret");
        addUser("alice", "a-secret");

        // With this sort and the final false, rows come back in descending name order: carol, bob,
        // alice.
        RowCursor cursor = CDbUser.instance.queryRows(db, null, CDbUser.usernameColumns, null, false);
        List names = new ArrayList();
        List passwords = new ArrayList();
        // One row object is reused at every cursor position; loadRow refills it each time.
        CDbUser row = new CDbUser();
        try {
            for (boolean more = cursor.moveToFirst(); more; more = cursor.moveToNext()) {
                row.loadRow(cursor);
                names.add(row.getUsername());
                passwords.add(row.getColumnValue(CDbUser.password));
            }
        } finally {
            cursor.close();
        }
        assertEquals(Arrays.asList("carol", "bob", "alice"), names);
        assertEquals(Arrays.asList("c-secret", "b-secret", "a-secret"), passwords);

        CDbUser found = new CDbUser();
        found.setColumnValue(CDbUser.username, "bob");
        // The username alone locates the row; loadByKey then fills the other columns, here the
        // password.
        assertNotNull(db.loadByKey(found));
        assertEquals("b-secret", found.getColumnValue(CDbUser.password));
        assertEquals(3L, db.countWhere(CDbUser.instance, null, null));
    }

    @Test
    public void aCommittedRowStaysAndOneLeftUncommittedIsDropped() {
        db.beginTransaction();
        addUser("ann", "pw-1");
        db.commitTransaction();
        db.endTransaction();

        // This transaction ends without commitTransaction, so its insert is dropped and only the
        // first user counts.
        db.beginTransaction();
        addUser("bob", "pw-2");
        db.endTransaction();

        CDbUser found = new CDbUser();
        found.setColumnValue(CDbUser.username, "ann");
        assertNotNull(db.loadByKey(found));
        assertEquals(1L, db.countWhere(CDbUser.instance, null, null));
    }

    @Test
    public void aRestoreBringsBackTheRowsOfTheBackup() throws Exception {
        addUser("ann", "pw-1");
        addUser("bob", "pw-2");
        String backup = db.getFilePath() + ".bak";
        assertTrue(db.backupTo(backup));
        db.open();
        // Added after the backup, so a restore must remove it: 3 rows before, 2 after.
        addUser("carol", "pw-3");
        assertEquals(3L, db.countWhere(CDbUser.instance, null, null));

        assertTrue(db.restoreFrom(backup));
        // Closed and reopened before counting, so the count reads the restored file.
        db.close();
        db.open();
        assertEquals(2L, db.countWhere(CDbUser.instance, null, null));
    }

    @Test
    public void aBackupWhoseNameDiffersOnlyInCaseIsWritten() throws Exception {
        addUser("ann", "pw-1");
        // Same directory as users.db, the name differing only in letter case; the backup must
        // still be written as a file of its own.
        File backup = new File(new File(db.getFilePath()).getParentFile(), "USERS.db");
        assertTrue(db.backupTo(backup.getPath()));
        assertTrue(backup.exists());
    }

    @Test
    public void aTableWrittenAndReadBackKeepsItsText() throws Exception {
        CDbUser user = new CDbUser();
        user.setColumnValue(CDbUser.username, "ann");
        // The apostrophe and comma check that the text form keeps such characters intact.
        user.setColumnValue(CDbUser.password, "it's, pw-1");
        user.setColumnValue(CDbUser.userStatus, 2L);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TableCodec.writeTable(out, user);

        // The cast only succeeds if readTable rebuilds a CDbUser from the stream.
        CDbUser back = (CDbUser) TableCodec.readTable(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("ann", back.getUsername());
        assertEquals("it's, pw-1", back.getColumnValue(CDbUser.password));
        assertEquals(2L, back.getColumnValue(CDbUser.userStatus));
        // A column never set comes back as null.
        assertNull(back.getColumnValue(CDbUser.owner));
    }

    @Test
    public void aRowWithoutIdOrKeyDeletesNothingWhileAUserGoesByName() throws Exception {
        for (String text : new String[] {"milk", "bread"}) {
            Note note = new Note();
            note.setColumnValue(Note.text, text);
            assertTrue(db.insertTable(note) > 0);
        }
        // A Note with no row id set has nothing to match on, so execDelete removes 0 of the 2
        // rows.
        assertEquals(0L, db.execDelete(new Note(), new DbAttributes()));
        assertEquals(2L, db.countWhere(new Note(), null, null));

        addUser("ann", "pw-1");
        addUser("bob", "pw-2");
        CDbUser bob = new CDbUser();
        bob.setColumnValue(CDbUser.username, "bob");
        // A user row is matched by its username, deleting one of the two.
        assertEquals(1L, db.execDelete(bob, new DbAttributes()));
        CDbUser ann = new CDbUser();
        ann.setColumnValue(CDbUser.username, "ann");
        assertNotNull(db.loadByKey(ann));
        assertEquals(1L, db.countWhere(CDbUser.instance, null, null));
    }

    @Test
    public void countOnAMissingTableReportsMinusOne() {
        // A name with no table behind it yields -1 rather than 0 or an exception.
        assertEquals(-1L, db.countWhere(new ATable.Temp("sy_missing"), null, null));
    }
}
