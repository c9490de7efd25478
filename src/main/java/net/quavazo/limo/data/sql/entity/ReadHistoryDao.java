/*
 * Maps ReadHistory objects to rows of the READ_HISTORY SQLite table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into statement parameters, and
 * the readEntity methods rebuild or refresh entities from a cursor. Both reply lists pass through
 * ReplyBeanConverter as JSON strings. The key is bbsId in the _id column, and a row inserted
 * without one gets SQLite's row id, which updateKeyAfterInsert copies back. Property ordinals,
 * bind indexes and cursor offsets all follow the same column order, so adding or moving a column
 * means changing every one of them.
 */
package net.quavazo.limo.data.sql.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.quavazo.limo.data.sql.converter.ReplyBeanConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ReadHistoryDao extends AbstractDao<ReadHistory, Long> {

    public static final String TABLENAME = "READ_HISTORY";

    /**
     * Each entry gives the ordinal, Java type, field name, primary-key flag and column name of one
     * column; the ordinal equals the cursor offset used in readEntity and is one less than the
     * bind index.
     */
    public static class Properties {
        public final static Property BbsId = new Property(0, Long.class, "bbsId", true, "_id");
        public final static Property ScrollY = new Property(1, int.class, "scrollY", false,
                "SCROLL_Y");
        public final static Property HeadPage = new Property(2, int.class, "headPage", false,
                "HEAD_PAGE");
        public final static Property HeadTotalPage = new Property(3, int.class, "headTotalPage",
                false, "HEAD_TOTAL_PAGE");
        public final static Property NowPage = new Property(4, int.class, "nowPage", false,
                "NOW_PAGE");
        public final static Property Title = new Property(5, String.class, "title", false,
                "TITLE");
        public final static Property ThumbUrl = new Property(6, String.class, "thumbUrl", false,
                "THUMB_URL");
        /**
         * This is declared as String because the column holds the JSON produced by the converter
         * rather than the list itself.
         */
        public final static Property HeadReply = new Property(7, String.class, "headReply", false,
                "HEAD_REPLY");
        public final static Property Replys = new Property(8, String.class, "replys", false,
                "REPLYS");
    }

    private final ReplyBeanConverter headReplyConverter = new ReplyBeanConverter();
    private final ReplyBeanConverter replysConverter = new ReplyBeanConverter();

    public ReadHistoryDao(DaoConfig config) {
        super(config);
    }

    public ReadHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's row id alias, so a NULL key on insert gets a
        // new unique id.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: bbsId
                "\"SCROLL_Y\" INTEGER NOT NULL ," + // 1: scrollY
                "\"HEAD_PAGE\" INTEGER NOT NULL ," + // 2: headPage
                "\"HEAD_TOTAL_PAGE\" INTEGER NOT NULL ," + // 3: headTotalPage
                "\"NOW_PAGE\" INTEGER NOT NULL ," + // 4: nowPage
                "\"TITLE\" TEXT," + // 5: title
                "\"THUMB_URL\" TEXT," + // 6: thumbUrl
                "\"HEAD_REPLY\" TEXT NOT NULL ," + // 7: headReply
                "\"REPLYS\" TEXT NOT NULL );"); // 8: replys
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadHistory entity) {
        // Statements are reused, so old bindings are cleared first; a null key, title or thumbnail
        // then goes in as SQL NULL rather than as a previous row's value.
        stmt.clearBindings();

        Long bbsId = entity.getBbsId();
        if (bbsId != null) {
            stmt.bindLong(1, bbsId);
        }
        stmt.bindLong(2, entity.getScrollY());
        stmt.bindLong(3, entity.getHeadPage());
        stmt.bindLong(4, entity.getHeadTotalPage());
        stmt.bindLong(5, entity.getNowPage());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(7, thumbUrl);
        }
        // The lists are always bound as strings, and Gson turns a null list into the text null,
        // which keeps the NOT NULL columns satisfied and reads back as a null list.
        stmt.bindString(8, headReplyConverter.convertToDatabaseValue(entity.getHeadReply()));
        stmt.bindString(9, replysConverter.convertToDatabaseValue(entity.getReplys()));
    }

    /**
     * This does the same binding as above for Android's own statement type, and the two overloads
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadHistory entity) {
        stmt.clearBindings();

        Long bbsId = entity.getBbsId();
        if (bbsId != null) {
            stmt.bindLong(1, bbsId);
        }
        stmt.bindLong(2, entity.getScrollY());
        stmt.bindLong(3, entity.getHeadPage());
        stmt.bindLong(4, entity.getHeadTotalPage());
        stmt.bindLong(5, entity.getNowPage());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(7, thumbUrl);
        }
        stmt.bindString(8, headReplyConverter.convertToDatabaseValue(entity.getHeadReply()));
        stmt.bindString(9, replysConverter.convertToDatabaseValue(entity.getReplys()));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so reads also work when
        // its columns do not start at zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadHistory readEntity(Cursor cursor, int offset) {
        // The integer columns are NOT NULL and are read without a null check; only the key, title
        // and thumbnail can be NULL.
        ReadHistory entity = new ReadHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bbsId
                cursor.getInt(offset + 1), // scrollY
                cursor.getInt(offset + 2), // headPage
                cursor.getInt(offset + 3), // headTotalPage
                cursor.getInt(offset + 4), // nowPage
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbUrl
                headReplyConverter.convertToEntityProperty(cursor.getString(offset + 7)), // headReply
                replysConverter.convertToEntityProperty(cursor.getString(offset + 8)) // replys
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadHistory entity, int offset) {
        // Overwrites every field of an existing object in place, in the same column order as the
        // constructor call above.
        entity.setBbsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScrollY(cursor.getInt(offset + 1));
        entity.setHeadPage(cursor.getInt(offset + 2));
        entity.setHeadTotalPage(cursor.getInt(offset + 3));
        entity.setNowPage(cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadReply(headReplyConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setReplys(replysConverter.convertToEntityProperty(cursor.getString(offset + 8)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadHistory entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so later updates and deletes find the same
        // row.
        entity.setBbsId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadHistory entity) {
        // A null entity has no key and yields null instead of failing.
        if (entity != null) {
            return entity.getBbsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadHistory entity) {
        // An entity with a null key has not been inserted yet.
        return entity.getBbsId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows from changed entities.
        return true;
    }
}
