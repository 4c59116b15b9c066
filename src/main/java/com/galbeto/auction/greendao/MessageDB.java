/*
 * Stores notifications in one SQLite table and implements Messageable over it with plain SQL. Rows
 * come back through readAll, which maps the columns onto Message in COLUMNS order. The SELECT list
 * and the constructor arguments must therefore keep the same order. Lists come back newest first
 * by row id. Unread counts and the read flag both use IS_READ, stored as 0 or 1.
 */
package com.galbeto.auction.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galbeto.auction.greendao.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification store in the app's SQLite database "message.db", table MESSAGE.
 */
class MessageDB extends SQLiteOpenHelper implements Messageable {

    private static final String DB_NAME = "message.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "MESSAGE";
    /**
     * The number of rows per page in findMessageDataByType.
     */
    private static final int PAGE_SIZE = 10;
    private static final String COLUMNS = "_id, TYPE, TYPE_ID, TITLE, CONTENT, CREATE_TIME, "
            + "ORDER_NO, AUCTION_ID, NOTIFICATION_ID, IS_READ";

    MessageDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "TYPE INTEGER NOT NULL, "
                + "TYPE_ID INTEGER NOT NULL, "
                + "TITLE TEXT, "
                + "CONTENT TEXT, "
                + "CREATE_TIME TEXT, "
                + "ORDER_NO TEXT, "
                + "AUCTION_ID TEXT, "
                + "NOTIFICATION_ID INTEGER NOT NULL, "
                + "IS_READ INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public List<Message> findMessageDataByType(int type, int page) {
        // Pages start at 0. Page 0 reads the newest 10 rows of the type, while page 2 skips 20
        // rows and reads rows 21 to 30. A page past the end gives an empty list.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT " + COLUMNS + " FROM " + TABLE + " WHERE TYPE = ? ORDER BY _id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(type), String.valueOf(PAGE_SIZE), String.valueOf(page * PAGE_SIZE)});
        return readAll(cursor);
    }

    @Override
    public List<Message> findMessageDataAll() {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT " + COLUMNS + " FROM " + TABLE + " ORDER BY _id DESC", null);
        return readAll(cursor);
    }

    @Override
    public long findMessageCountByType(int type) {
        // Counts only the unread rows of the type. An empty result reads as 0, and the cursor is
        // closed even if reading fails.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE TYPE = ? AND IS_READ = 0",
                new String[]{String.valueOf(type)});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void updateMessageData(Message message) {
        // Only the read flag is written, and the row is matched by id. A message without an id has
        // no row to match, so it is skipped.
        if (message.getId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("IS_READ", message.getIsRead() ? 1 : 0);
        getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(message.getId())});
    }

    @Override
    public void insertMessage(Message message) {
        // Every column except _id is written, so AUTOINCREMENT assigns the row id.
        ContentValues values = new ContentValues();
        values.put("TYPE", message.getType());
        values.put("TYPE_ID", message.getTypeId());
        values.put("TITLE", message.getTitle());
        values.put("CONTENT", message.getContent());
        values.put("CREATE_TIME", message.getCreateTime());
        values.put("ORDER_NO", message.getOrderNo());
        values.put("AUCTION_ID", message.getAuctionId());
        values.put("NOTIFICATION_ID", message.getNotificationId());
        values.put("IS_READ", message.getIsRead() ? 1 : 0);
        getWritableDatabase().insert(TABLE, null, values);
    }

    @Override
    public void deleteByType(int type) {
        // Removes every row of the type, whether read or unread.
        getWritableDatabase().delete(TABLE, "TYPE = ?", new String[]{String.valueOf(type)});
    }

    /**
     * Column indexes 0 to 9 follow COLUMNS. IS_READ becomes true for any non-zero value, and the
     * cursor is closed in every case.
     */
    private static List<Message> readAll(Cursor cursor) {
        List<Message> messages = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                messages.add(new Message(cursor.getLong(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getInt(8),
                        cursor.getInt(9) != 0));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }
}
