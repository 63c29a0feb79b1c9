/*
 * Builds the local SQLite database on its first creation by running the statements of an asset
 * script, then reads stories and characters from it into model objects. open() must run before any
 * query method, because each query uses the handle that open() stores in the db field. Every read
 * method closes its cursor through try-with-resources and maps columns by position through story()
 * or character(). getCharacterList groups characters under their header in a single pass, which
 * depends on the query returning each header's rows next to each other.
 */
package com.alberio.videostatus.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alberio.videostatus.Model.CharacterData;
import com.alberio.videostatus.Model.CharacterListData;
import com.alberio.videostatus.Model.StoryData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The local database of stories and characters. It is created from assets/videostatus.sql, whose
 * statements each end with a semicolon at the end of a line.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "videostatus.db";
    private static final String SCRIPT = "videostatus.sql";
    private final Context context;
    private SQLiteDatabase db;

    public DBHelper(Context context) {
        // Version 1 is passed, so SQLiteOpenHelper calls onCreate only when the database file does
        // not exist yet.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The delimiter splits only at a semicolon followed by optional whitespace and then a
        // newline or the end of input, so a semicolon inside a line stays part of its statement.
        // For example, "INSERT INTO t VALUES('a;b');\n" is one statement. Trimming and the empty
        // check skip tokens that hold only whitespace.
        try (InputStream in = context.getAssets().open(SCRIPT);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";\\s*(\\n|$)")) {
            while (scanner.hasNext()) {
                String statement = scanner.next().trim();
                if (!statement.isEmpty()) {
                    database.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so the read failure is rethrown unchecked
            // and aborts creation of the database.
            throw new IllegalStateException("Cannot read " + SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public void open() {
        // On the first run, this call creates the file and triggers onCreate.
        db = getReadableDatabase();
    }

    public boolean isOpen() {
        // Returns false before open() has run, because db is still null.
        return db != null && db.isOpen();
    }

    public ArrayList<StoryData> getStoryList() {
        ArrayList<StoryData> list = new ArrayList<>();
        // The selected columns are id, title and description in that order, which are the indices
        // story() reads.
        try (Cursor cursor = db.rawQuery("SELECT id, title, description FROM story ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                list.add(story(cursor));
            }
        }
        return list;
    }

    /** An unknown id gives an empty StoryData. */
    public StoryData getStoryDetails(int id) {
        try (Cursor cursor = db.rawQuery("SELECT id, title, description FROM story WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            // If several rows share the id, only the first one is used.
            return cursor.moveToFirst() ? story(cursor) : new StoryData();
        }
    }

    /** One CharacterListData for each header, in the order of their first character. */
    public ArrayList<CharacterListData> getCharacterList() {
        ArrayList<CharacterListData> groups = new ArrayList<>();
        CharacterListData group = null;
        // Each header is ranked by its lowest character id, and rows are sorted by that rank and
        // then by id, so all rows of a header arrive together. For example, ids 1/A, 2/B, 3/A give
        // group A with 1 and 3, then group B with 2. Because the join compares headers with =,
        // characters whose header is NULL never match and are left out.
        try (Cursor cursor = db.rawQuery("SELECT c.id, c.name, c.description, c.header FROM characters c"
                + " JOIN (SELECT header, MIN(id) AS first FROM characters GROUP BY header) g ON g.header = c.header"
                + " ORDER BY g.first, c.id", null)) {
            while (cursor.moveToNext()) {
                String header = cursor.getString(3);
                // A new group starts whenever the header differs from the previous row's header.
                // This is enough because the ORDER BY keeps each header's rows adjacent, and the
                // join has already dropped NULL headers, so equals is never given a null.
                if (group == null || !group.getHeader().equals(header)) {
                    group = new CharacterListData();
                    group.setHeader(header);
                    groups.add(group);
                }
                group.getCharacterList().add(character(cursor));
            }
        }
        return groups;
    }

    /** An unknown id gives an empty CharacterData. */
    public CharacterData getCharacterDetails(int id) {
        try (Cursor cursor = db.rawQuery("SELECT id, name, description FROM characters WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() ? character(cursor) : new CharacterData();
        }
    }

    /**
     * Reads columns 0 to 2 as id, title and description, so the queries must keep that order.
     */
    private static StoryData story(Cursor cursor) {
        StoryData data = new StoryData();
        data.setStoryId(cursor.getInt(0));
        data.setTitle(cursor.getString(1));
        data.setDescription(cursor.getString(2));
        return data;
    }

    /**
     * Uses the same column positions as story(), here for id, name and description.
     */
    private static CharacterData character(Cursor cursor) {
        CharacterData data = new CharacterData();
        data.setCharacterId(cursor.getInt(0));
        data.setName(cursor.getString(1));
        data.setDescription(cursor.getString(2));
        return data;
    }
}
