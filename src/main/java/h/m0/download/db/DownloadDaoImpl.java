/*
 * Implements DownloadDao over a RoomDatabase. Each write runs a statement adapter inside its own
 * transaction. Each read binds its arguments into a pooled query, walks the cursor and copies
 * every row into a new DownloadEntity. The three adapters are built once in the constructor, and
 * their bind methods fix which field fills which placeholder of the SQL that createQuery returns.
 */
package h.m0.download.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecoder;

public final class DownloadDaoImpl implements DownloadDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DownloadEntity> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<DownloadEntity> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<DownloadEntity> updateAdapter;

    public DownloadDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DownloadEntity>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
                // Placeholders 1 to 6 take id, path, url, fileName, status and size in that order,
                // so the insert SQL must list its columns the same way. Null strings are bound as
                // SQL NULL.
                stmt.bindLong(1, value.id);
                if (value.path == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.path);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                if (value.fileName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.fileName);
                }
                stmt.bindLong(5, value.status);
                stmt.bindLong(6, value.size);

            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DownloadEntity>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
                // Only the id is bound, so a delete depends on the entity's primary key alone; its
                // other fields are ignored.
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadEntity>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
                // Placeholders 1 to 6 use the same order as the insert, and the id is bound a
                // second time at 7, so this SQL needs seven placeholders with the id last.
                stmt.bindLong(1, value.id);
                if (value.path == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.path);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                if (value.fileName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.fileName);
                }
                stmt.bindLong(5, value.status);
                stmt.bindLong(6, value.size);
                stmt.bindLong(7, value.id);
            }
        };
    }

    @Override
    public void delete(final DownloadEntity entity) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        // setTransactionSuccessful is reached only if handle returns. If handle throws,
        // endTransaction in the finally block rolls back and the exception propagates.
        try {
            this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void update(final DownloadEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Same commit-or-roll-back pattern as delete.
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insert(final DownloadEntity... entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // All entities passed in one call are written in this single transaction, so either
            // every one is committed or none is.
            this.insertAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public List<DownloadEntity> findByFileName(String fileName) {
        StringDecoder.decode("");
        String _sql = StringDecoder.decode("");
        int _argCount = 1;
        // The query comes from Room's shared pool and must be released, which the finally block
        // does after closing the cursor.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (fileName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileName);
        }

        this.database.assertNotSuspendingTransaction();
        // Passing false and null means the cursor is not copied into memory first and no
        // cancellation signal is used; rows are read from the live cursor.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        List _result;
        try {
            // Column indexes are resolved by name once, before the loop. A missing column throws
            // instead of reading the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            // Sized from the row count. No matching rows gives an empty list, never null.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                DownloadEntity _item = new DownloadEntity();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.path = _cursor.getString(_cursorIndexOfPath);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.size = _cursor.getInt(_cursorIndexOfSize);
                _result.add(_item);
            }

        } finally {
            // Runs even when reading throws, so the cursor is always closed and the pooled query
            // returned.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public List<DownloadEntity> getAll() {
        StringDecoder.decode("");
        String _sql = StringDecoder.decode("");
        int _argCount = 0;
        // No arguments are bound, so the pooled query is used as acquired.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        List _result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            // Same row mapping as findByFileName, applied to every row in the table.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                DownloadEntity _item = new DownloadEntity();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.path = _cursor.getString(_cursorIndexOfPath);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.size = _cursor.getInt(_cursorIndexOfSize);
                _result.add(_item);
            }

        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }


}
