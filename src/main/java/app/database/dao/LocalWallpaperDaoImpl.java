/*
 * Stores and reads LocalWallpaper rows in the local_wallpaper table through Room. The constructor
 * builds four prepared-statement adapters: an abort-on-conflict insert, a replacing insert, a
 * delete by id and an update by id. Their bind methods map each entity field onto positional
 * parameters, and the two converter fields turn detected objects and crop style into column
 * values. Each write method wraps one adapter call in a transaction that commits only if the call
 * returns normally. The read methods run SELECTs, find columns by name and rebuild entities field
 * by field, either once or as LiveData that re-runs the query whenever the table is invalidated.
 */
package app.database.dao;

import android.database.Cursor;
import android.graphics.PointF;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.CropStyleMapper;
import app.json.FacesFoundJson;
import app.json.ObjectsFoundJson;

import com.caldanex.brirerio.database.models.LiveWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All fields are final and set once in the constructor. The converter fields are shared by every
 * writer adapter and every full-row reader, so a change to a converter's format affects stored and
 * loaded rows alike.
 */
public final class LocalWallpaperDaoImpl implements LocalWallpaperDao {
    /**
     * Room database handle. It supplies transactions, runs the queries and provides the
     * invalidation tracker behind both LiveData methods.
     */
    public final RoomDatabase database;

    /**
     * Used only by insertAll. Its statement uses OR ABORT, so a row whose id already exists makes
     * the insert throw instead of overwriting.
     */
    public final EntityInsertionAdapter<LocalWallpaper> insertAdapter;

    /**
     * Used only by delete. It matches rows on id alone, so no other field of the passed entity
     * affects which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<LocalWallpaper> deletionAdapter;

    /**
     * Turns the detected-objects value into JSON text for the detectedObjects column on write, and
     * parses that text back on read.
     */
    public final ObjectsFoundJson objectsConverter;

    /**
     * Maps crop style to the integer stored in the cropStyle column on write, and maps the integer
     * back on read.
     */
    public final CropStyleMapper cropStyleConverter;

    /**
     * Used only by update. Its statement rewrites every column of the row whose id matches the
     * entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<LocalWallpaper> updateAdapter;

    /**
     * Used only by insert. Its statement uses OR REPLACE, so a row with the same key is replaced
     * instead of raising a conflict.
     */
    public final EntityInsertionAdapter<LocalWallpaper> insertOrReplaceAdapter;

    /**
     * Builds all four adapters up front against the given database. Adapters only prepare and bind
     * statements when a write method calls them.
     */
    public LocalWallpaperDaoImpl(final RoomDatabase database) {
        this.objectsConverter = new ObjectsFoundJson();
        this.cropStyleConverter = new CropStyleMapper();
        this.database = database;
        // The bind order here must match the column list in createQuery position for position.
        // Parameter 1 is id and parameters 18 and 19 are the two smart-center coordinates.
        this.insertAdapter = new EntityInsertionAdapter<LocalWallpaper>(database) {
            @Override
            public String createQuery() {
                // Nineteen columns take nineteen placeholders. The nullif(?, 0) on the id sends
                // NULL when the entity's id is 0 and the real value otherwise. For example, id 0
                // binds as NULL and id 7 binds as 7.
                return "INSERT OR ABORT INTO `local_wallpaper` (`id`,`playlistId`,`processingRequired`,`detectedFaces`,`detectedObjects`,`facesCount`,`objectsCount`,`isOffline`,`isManualCrop`,`cropStyle`,`error`,`name`,`localPath`,`originalPath`,`thumbnail`,`width`,`height`,`smart_x`,`smart_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LocalWallpaper entity) {
                // The id is a primitive, so it has no null branch. A fresh entity still holding 0
                // reaches the table as NULL because of the nullif in the query.
                statement.bindLong(1, entity.getId());
                // Each nullable string gets an explicit bindNull, because the Android framework's
                // bindString rejects a null value.
                if (entity.getPlaylistId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPlaylistId());
                }
                // Booleans are stored as the integers 1 and 0. The readers turn any nonzero value
                // back into true.
                statement.bindLong(3, entity.getProcessingRequired() ? 1l : 0l);
                // The detected-faces value passes through c.t.a.m0. A null string from that call
                // is stored as NULL; any other result is stored as text.
                final String tmp = c.t.a.m0(entity.getDetectedFaces());
                if (tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmp);
                }
                // The objects converter's JSON output is stored as text, or as NULL when the
                // converter returns null.
                final String tmp_1 = objectsConverter.toJson(entity.getDetectedObjects());
                if (tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp_1);
                }
                // Face and object counts are stored as plain integers, separate from the faces and
                // objects text columns.
                statement.bindLong(6, entity.getFacesCount());
                statement.bindLong(7, entity.getObjectsCount());
                statement.bindLong(8, entity.isOffline() ? 1l : 0l);
                statement.bindLong(9, entity.isManualCrop() ? 1l : 0l);
                // Crop style always binds as a number through the converter, with no null branch,
                // so the converter's toValue decides what a missing style becomes.
                statement.bindLong(10, cropStyleConverter.toValue(entity.getCropStyle()));
                if (entity.getError() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getError());
                }
                if (entity.getName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getName());
                }
                if (entity.getLocalPath() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLocalPath());
                }
                if (entity.getOriginalPath() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getOriginalPath());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getThumbnail());
                }
                // Width and height are primitives and always bind as integers.
                statement.bindLong(16, entity.getWidth());
                statement.bindLong(17, entity.getHeight());
                // The smart center is split into the smart_x and smart_y columns. A null point
                // writes NULL to both, which the readers treat as no point. Float coordinates
                // widen to double on binding.
                if (entity.getSmartCenter() != null) {
                    statement.bindDouble(18, entity.getSmartCenter().x);
                    statement.bindDouble(19, entity.getSmartCenter().y);
                } else {
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
            }
        };
        // Delete statement keyed only on id. Only the entity's getId value is bound.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LocalWallpaper>(database) {
            @Override
            public String createQuery() {
                // One placeholder for the id. If no row has that id, nothing is removed and no
                // error is raised.
                return "DELETE FROM `local_wallpaper` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LocalWallpaper entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // Update statement that rewrites all nineteen columns of one row found by id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocalWallpaper>(database) {
            @Override
            public String createQuery() {
                // Twenty placeholders: nineteen for the SET list in insert-column order, plus one
                // for the WHERE id. OR ABORT makes a constraint violation throw rather than skip
                // the row.
                return "UPDATE OR ABORT `local_wallpaper` SET `id` = ?,`playlistId` = ?,`processingRequired` = ?,`detectedFaces` = ?,`detectedObjects` = ?,`facesCount` = ?,`objectsCount` = ?,`isOffline` = ?,`isManualCrop` = ?,`cropStyle` = ?,`error` = ?,`name` = ?,`localPath` = ?,`originalPath` = ?,`thumbnail` = ?,`width` = ?,`height` = ?,`smart_x` = ?,`smart_y` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LocalWallpaper entity) {
                // The SET list writes id back as well, using the same value that parameter 20
                // matches, so the row keeps its key.
                statement.bindLong(1, entity.getId());
                if (entity.getPlaylistId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPlaylistId());
                }
                statement.bindLong(3, entity.getProcessingRequired() ? 1l : 0l);
                // Faces and objects are converted exactly as in the insert adapters, so rows
                // written by either path read back the same way.
                final String tmp = c.t.a.m0(entity.getDetectedFaces());
                if (tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmp);
                }
                final String tmp_1 = objectsConverter.toJson(entity.getDetectedObjects());
                if (tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp_1);
                }
                statement.bindLong(6, entity.getFacesCount());
                statement.bindLong(7, entity.getObjectsCount());
                statement.bindLong(8, entity.isOffline() ? 1l : 0l);
                statement.bindLong(9, entity.isManualCrop() ? 1l : 0l);
                statement.bindLong(10, cropStyleConverter.toValue(entity.getCropStyle()));
                if (entity.getError() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getError());
                }
                if (entity.getName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getName());
                }
                if (entity.getLocalPath() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLocalPath());
                }
                if (entity.getOriginalPath() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getOriginalPath());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getThumbnail());
                }
                statement.bindLong(16, entity.getWidth());
                statement.bindLong(17, entity.getHeight());
                if (entity.getSmartCenter() != null) {
                    statement.bindDouble(18, entity.getSmartCenter().x);
                    statement.bindDouble(19, entity.getSmartCenter().y);
                } else {
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                // Parameter 20 selects the row. For example, an entity with id 12 binds 12 here
                // and 12 at parameter 1, so the row with key 12 is overwritten in place.
                statement.bindLong(20, entity.getId());
            }
        };
        // Same column list and binding as the abort insert. Only the conflict clause differs.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<LocalWallpaper>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a unique key is removed and the new
                // values inserted. With nullif, an id of 0 still goes in as NULL.
                return "INSERT OR REPLACE INTO `local_wallpaper` (`id`,`playlistId`,`processingRequired`,`detectedFaces`,`detectedObjects`,`facesCount`,`objectsCount`,`isOffline`,`isManualCrop`,`cropStyle`,`error`,`name`,`localPath`,`originalPath`,`thumbnail`,`width`,`height`,`smart_x`,`smart_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LocalWallpaper entity) {
                // Binding from here to the end matches the abort insert field for field. Any
                // column change must be applied to all three full-row binders and to the readers.
                statement.bindLong(1, entity.getId());
                if (entity.getPlaylistId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPlaylistId());
                }
                statement.bindLong(3, entity.getProcessingRequired() ? 1l : 0l);
                final String tmp = c.t.a.m0(entity.getDetectedFaces());
                if (tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmp);
                }
                final String tmp_1 = objectsConverter.toJson(entity.getDetectedObjects());
                if (tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp_1);
                }
                statement.bindLong(6, entity.getFacesCount());
                statement.bindLong(7, entity.getObjectsCount());
                statement.bindLong(8, entity.isOffline() ? 1l : 0l);
                statement.bindLong(9, entity.isManualCrop() ? 1l : 0l);
                statement.bindLong(10, cropStyleConverter.toValue(entity.getCropStyle()));
                if (entity.getError() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getError());
                }
                if (entity.getName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getName());
                }
                if (entity.getLocalPath() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLocalPath());
                }
                if (entity.getOriginalPath() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getOriginalPath());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getThumbnail());
                }
                statement.bindLong(16, entity.getWidth());
                statement.bindLong(17, entity.getHeight());
                if (entity.getSmartCenter() != null) {
                    statement.bindDouble(18, entity.getSmartCenter().x);
                    statement.bindDouble(19, entity.getSmartCenter().y);
                } else {
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Inserts the whole list in a single transaction. If any element conflicts, OR ABORT throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the rows already inserted
     * from the list.
     */
    @Override
    public void insertAll(final List<LocalWallpaper> wallpapers) {
        // Room's thread check runs before the blocking transaction begins, in every write method
        // here.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds and executes its statement once per list element. An empty list
            // runs no statement and commits an empty transaction.
            this.insertAdapter.insert(wallpapers);
            // Reached only if every insert returned without throwing. This is what lets
            // endTransaction commit rather than roll back.
            this.database.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction always ends. It commits when marked successful and
            // rolls back when an exception skipped the mark.
            this.database.endTransaction();
        }
    }

    /**
     * Single-entity insert that uses the replacing adapter, so saving an entity whose key already
     * exists overwrites that row instead of failing.
     */
    @Override
    public void insert(final LocalWallpaper wallpaper) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(wallpaper);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes by the entity's id. The affected-row count from handle is discarded, so deleting a
     * missing row returns quietly.
     */
    @Override
    public void delete(final LocalWallpaper wallpaper) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(wallpaper);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns how many rows the update changed: 1 when a row with the entity's id exists, and 0
     * when none does, with nothing written.
     */
    @Override
    public int update(final LocalWallpaper wallpaper) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final int _total = this.updateAdapter.handle(wallpaper);
            this.database.setTransactionSuccessful();
            // The count is returned from inside try, so the finally block ends the transaction
            // before the caller receives the value.
            return (_total);
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Loads every row whose playlistId equals the given string as full LocalWallpaper objects. The
     * parameter named categoryName is matched against the playlistId column.
     */
    @Override
    public List<LocalWallpaper> findByName(final String categoryName) {
        // Takes a pooled one-argument query object. It must be handed back with release, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM local_wallpaper WHERE playlistId=? ORDER BY playlistId DESC", 1);
        // A null argument binds NULL, and playlistId=NULL is never true in SQL, so a null name
        // returns an empty list.
        if (categoryName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryName);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs the query directly with no cursor copy and no cancellation signal. The finally
        // block must close the returned cursor.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved by name through c.t.a.z once, before the loop, and
            // reused for every row.
            final int _cursorIndexOfId = c.t.a.z(_cursor, "id");
            final int _cursorIndexOfPlaylistId = c.t.a.z(_cursor, "playlistId");
            final int _cursorIndexOfProcessingRequired = c.t.a.z(_cursor, "processingRequired");
            final int _cursorIndexOfDetectedFaces = c.t.a.z(_cursor, "detectedFaces");
            final int _cursorIndexOfDetectedObjects = c.t.a.z(_cursor, "detectedObjects");
            final int _cursorIndexOfFacesCount = c.t.a.z(_cursor, "facesCount");
            final int _cursorIndexOfObjectsCount = c.t.a.z(_cursor, "objectsCount");
            final int _cursorIndexOfIsOffline = c.t.a.z(_cursor, "isOffline");
            final int _cursorIndexOfIsManualCrop = c.t.a.z(_cursor, "isManualCrop");
            final int _cursorIndexOfCropStyle = c.t.a.z(_cursor, "cropStyle");
            final int _cursorIndexOfError = c.t.a.z(_cursor, "error");
            final int _cursorIndexOfName = c.t.a.z(_cursor, "name");
            final int _cursorIndexOfLocalPath = c.t.a.z(_cursor, "localPath");
            final int _cursorIndexOfOriginalPath = c.t.a.z(_cursor, "originalPath");
            final int _cursorIndexOfThumbnail = c.t.a.z(_cursor, "thumbnail");
            final int _cursorIndexOfWidth = c.t.a.z(_cursor, "width");
            final int _cursorIndexOfHeight = c.t.a.z(_cursor, "height");
            final int _cursorIndexOfSmartCenterX = c.t.a.z(_cursor, "smart_x");
            final int _cursorIndexOfSmartCenterY = c.t.a.z(_cursor, "smart_y");
            // The list is presized to the cursor's row count. No rows gives an empty list, never
            // null.
            final List<LocalWallpaper> _result = new ArrayList<LocalWallpaper>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalWallpaper _item;
                final PointF _tmpSmartCenter;
                // A point is created unless both smart_x and smart_y are NULL. Two NULLs give a
                // null smart center, matching how the writers store a null point.
                if (!(_cursor.isNull(_cursorIndexOfSmartCenterX) && _cursor.isNull(_cursorIndexOfSmartCenterY))) {
                    _tmpSmartCenter = new PointF();
                    _tmpSmartCenter.x = _cursor.getFloat(_cursorIndexOfSmartCenterX);
                    _tmpSmartCenter.y = _cursor.getFloat(_cursorIndexOfSmartCenterY);
                } else {
                    _tmpSmartCenter = null;
                }
                _item = new LocalWallpaper();
                // Ids are read with getInt, so the entity's id is an int even though the writers
                // bind it as a long.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpPlaylistId;
                if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                    _tmpPlaylistId = null;
                } else {
                    _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                }
                _item.setPlaylistId(_tmpPlaylistId);
                final boolean _tmpProcessingRequired;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfProcessingRequired);
                // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives
                // false.
                _tmpProcessingRequired = _tmp != 0;
                _item.setProcessingRequired(_tmpProcessingRequired);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDetectedFaces)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDetectedFaces);
                }
                // Faces text, or null for a NULL column, goes through c.t.a.o0 before being set on
                // the entity.
                _item.setDetectedFaces(c.t.a.o0(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDetectedObjects)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDetectedObjects);
                }
                // The objects converter parses the stored JSON, receiving null when the column is
                // NULL.
                _item.setDetectedObjects(objectsConverter.fromJson(_tmp_2));
                _item.setFacesCount(_cursor.getInt(_cursorIndexOfFacesCount));
                _item.setObjectsCount(_cursor.getInt(_cursorIndexOfObjectsCount));
                final boolean _tmpIsOffline;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_3 != 0;
                _item.setOffline(_tmpIsOffline);
                final boolean _tmpIsManualCrop;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsManualCrop);
                _tmpIsManualCrop = _tmp_4 != 0;
                _item.setManualCrop(_tmpIsManualCrop);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCropStyle);
                // The stored integer is mapped back to a crop style by the same converter that
                // produced it on write.
                _item.setCropStyle(cropStyleConverter.fromValue(_tmp_5));
                final String _tmpError;
                if (_cursor.isNull(_cursorIndexOfError)) {
                    _tmpError = null;
                } else {
                    _tmpError = _cursor.getString(_cursorIndexOfError);
                }
                _item.setError(_tmpError);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _item.setLocalPath(_tmpLocalPath);
                final String _tmpOriginalPath;
                if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
                    _tmpOriginalPath = null;
                } else {
                    _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                }
                _item.setOriginalPath(_tmpOriginalPath);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                _item.setThumbnail(_tmpThumbnail);
                _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
                _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
                // The smart center built at the top of the loop is attached last, after all scalar
                // fields.
                _item.setSmartCenter(_tmpSmartCenter);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object returned to Room's pool even when mapping
            // throws, so neither leaks.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads one full row by id, or returns null when no row has that id.
     */
    @Override
    public LocalWallpaper getById(final int wallpaperId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM local_wallpaper WHERE id=?", 1);
        // The int id is bound as a long to match the integer key column.
        _statement.bindLong(1, wallpaperId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = c.t.a.z(_cursor, "id");
            final int _cursorIndexOfPlaylistId = c.t.a.z(_cursor, "playlistId");
            final int _cursorIndexOfProcessingRequired = c.t.a.z(_cursor, "processingRequired");
            final int _cursorIndexOfDetectedFaces = c.t.a.z(_cursor, "detectedFaces");
            final int _cursorIndexOfDetectedObjects = c.t.a.z(_cursor, "detectedObjects");
            final int _cursorIndexOfFacesCount = c.t.a.z(_cursor, "facesCount");
            final int _cursorIndexOfObjectsCount = c.t.a.z(_cursor, "objectsCount");
            final int _cursorIndexOfIsOffline = c.t.a.z(_cursor, "isOffline");
            final int _cursorIndexOfIsManualCrop = c.t.a.z(_cursor, "isManualCrop");
            final int _cursorIndexOfCropStyle = c.t.a.z(_cursor, "cropStyle");
            final int _cursorIndexOfError = c.t.a.z(_cursor, "error");
            final int _cursorIndexOfName = c.t.a.z(_cursor, "name");
            final int _cursorIndexOfLocalPath = c.t.a.z(_cursor, "localPath");
            final int _cursorIndexOfOriginalPath = c.t.a.z(_cursor, "originalPath");
            final int _cursorIndexOfThumbnail = c.t.a.z(_cursor, "thumbnail");
            final int _cursorIndexOfWidth = c.t.a.z(_cursor, "width");
            final int _cursorIndexOfHeight = c.t.a.z(_cursor, "height");
            final int _cursorIndexOfSmartCenterX = c.t.a.z(_cursor, "smart_x");
            final int _cursorIndexOfSmartCenterY = c.t.a.z(_cursor, "smart_y");
            final LocalWallpaper _result;
            // Only the first row is mapped. An empty cursor leaves the result null instead of
            // throwing.
            if (_cursor.moveToFirst()) {
                final PointF _tmpSmartCenter;
                if (!(_cursor.isNull(_cursorIndexOfSmartCenterX) && _cursor.isNull(_cursorIndexOfSmartCenterY))) {
                    _tmpSmartCenter = new PointF();
                    _tmpSmartCenter.x = _cursor.getFloat(_cursorIndexOfSmartCenterX);
                    _tmpSmartCenter.y = _cursor.getFloat(_cursorIndexOfSmartCenterY);
                } else {
                    _tmpSmartCenter = null;
                }
                _result = new LocalWallpaper();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpPlaylistId;
                if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                    _tmpPlaylistId = null;
                } else {
                    _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                }
                _result.setPlaylistId(_tmpPlaylistId);
                final boolean _tmpProcessingRequired;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfProcessingRequired);
                _tmpProcessingRequired = _tmp != 0;
                _result.setProcessingRequired(_tmpProcessingRequired);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDetectedFaces)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDetectedFaces);
                }
                _result.setDetectedFaces(c.t.a.o0(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDetectedObjects)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDetectedObjects);
                }
                _result.setDetectedObjects(objectsConverter.fromJson(_tmp_2));
                _result.setFacesCount(_cursor.getInt(_cursorIndexOfFacesCount));
                _result.setObjectsCount(_cursor.getInt(_cursorIndexOfObjectsCount));
                final boolean _tmpIsOffline;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIsOffline = _tmp_3 != 0;
                _result.setOffline(_tmpIsOffline);
                final boolean _tmpIsManualCrop;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsManualCrop);
                _tmpIsManualCrop = _tmp_4 != 0;
                _result.setManualCrop(_tmpIsManualCrop);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCropStyle);
                _result.setCropStyle(cropStyleConverter.fromValue(_tmp_5));
                final String _tmpError;
                if (_cursor.isNull(_cursorIndexOfError)) {
                    _tmpError = null;
                } else {
                    _tmpError = _cursor.getString(_cursorIndexOfError);
                }
                _result.setError(_tmpError);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpLocalPath;
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _result.setLocalPath(_tmpLocalPath);
                final String _tmpOriginalPath;
                if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
                    _tmpOriginalPath = null;
                } else {
                    _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                }
                _result.setOriginalPath(_tmpOriginalPath);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                _result.setThumbnail(_tmpThumbnail);
                _result.setWidth(_cursor.getInt(_cursorIndexOfWidth));
                _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
                _result.setSmartCenter(_tmpSmartCenter);
            } else {
                // A missing row becomes null, so callers must check the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Observes the rows of one playlist whose processingRequired is 0, reading only the seven
     * columns a LiveWallpaper needs rather than whole LocalWallpaper rows.
     */
    @Override
    public LiveData<List<LiveWallpaper>> findLiveWallpapersByName(final String name) {
        // The filter processingRequired=0 matches only rows written with the flag false, since the
        // writers store false as 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, smart_x, smart_y, cropStyle, facesCount, objectsCount, localPath FROM local_wallpaper WHERE playlistId=? AND processingRequired=0", 1);
        // As in findByName, a null name binds NULL and matches no row, so the LiveData emits an
        // empty list.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // The LiveData watches the local_wallpaper table and re-runs the callable whenever Room
        // invalidates it. The true flag marks the query as running inside a transaction, which the
        // callable opens itself.
        return this.database.getInvalidationTracker().createLiveData(new String[] {
                "local_wallpaper"}, true, new Callable<List<LiveWallpaper>>() {
            @Override
            public List<LiveWallpaper> call() throws Exception {
                final Cursor _cursor;
                // Each re-run reads inside its own transaction, opened before the query and ended
                // in the outer finally.
                LocalWallpaperDaoImpl.this.database.beginTransaction();
                try {
                    // The same bound statement is reused on every re-run, so it is released only
                    // in finalize and not after each query.
                    _cursor = DBUtil.query(LocalWallpaperDaoImpl.this.database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = c.t.a.z(_cursor, "id");
                        final int _cursorIndexOfSmartCenterX = c.t.a.z(_cursor, "smart_x");
                        final int _cursorIndexOfSmartCenterY = c.t.a.z(_cursor, "smart_y");
                        final int _cursorIndexOfCropStyle = c.t.a.z(_cursor, "cropStyle");
                        final int _cursorIndexOfFacesCount = c.t.a.z(_cursor, "facesCount");
                        final int _cursorIndexOfObjectsCount = c.t.a.z(_cursor, "objectsCount");
                        final int _cursorIndexOfLocalPath = c.t.a.z(_cursor, "localPath");
                        // Presized to the row count. A playlist with no ready rows produces an
                        // empty list, not null.
                        final List<LiveWallpaper> _result = new ArrayList<LiveWallpaper>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final LiveWallpaper _item;
                            final PointF _tmpSmartCenter;
                            // The smart center follows the same rule as the full-row readers: it
                            // is null only when both coordinate columns are NULL.
                            if (!(_cursor.isNull(_cursorIndexOfSmartCenterX) && _cursor.isNull(_cursorIndexOfSmartCenterY))) {
                                _tmpSmartCenter = new PointF();
                                _tmpSmartCenter.x = _cursor.getFloat(_cursorIndexOfSmartCenterX);
                                _tmpSmartCenter.y = _cursor.getFloat(_cursorIndexOfSmartCenterY);
                            } else {
                                _tmpSmartCenter = null;
                            }
                            _item = new LiveWallpaper();
                            _item.setId(_cursor.getInt(_cursorIndexOfId));
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfCropStyle);
                            // Crop style is decoded with the shared converter, so live and
                            // full-row reads agree on the mapping.
                            _item.setCropStyle(cropStyleConverter.fromValue(_tmp));
                            _item.setFacesCount(_cursor.getInt(_cursorIndexOfFacesCount));
                            _item.setObjectsCount(_cursor.getInt(_cursorIndexOfObjectsCount));
                            final String _tmpLocalPath;
                            // A NULL local path stays null on the LiveWallpaper rather than
                            // becoming an empty string.
                            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                                _tmpLocalPath = null;
                            } else {
                                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                            }
                            _item.setLocalPath(_tmpLocalPath);
                            _item.setSmartCenter(_tmpSmartCenter);
                            _result.add(_item);
                        }
                        // Marked successful only after every row has been mapped. An exception
                        // during mapping skips this and the transaction rolls back.
                        LocalWallpaperDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The inner finally closes the cursor before the outer finally ends the
                        // transaction.
                        _cursor.close();
                    }
                } finally {
                    LocalWallpaperDaoImpl.this.database.endTransaction();
                }
            }

            // The query object outlives each call because the LiveData re-runs it. It is returned
            // to the pool only when this callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes one row by id as LiveData. It emits a fresh LocalWallpaper after each table
     * invalidation, or null while no row has that id.
     */
    @Override
    public LiveData<LocalWallpaper> getLiveById(final int wallpaperId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM local_wallpaper WHERE id=?", 1);
        _statement.bindLong(1, wallpaperId);
        // The false flag means this callable reads without a transaction, unlike the playlist
        // LiveData above.
        return this.database.getInvalidationTracker().createLiveData(new String[] {
                "local_wallpaper"}, false, new Callable<LocalWallpaper>() {
            @Override
            public LocalWallpaper call() throws Exception {
                // Any write to local_wallpaper triggers a re-query, even one that does not touch
                // this id, because invalidation tracks the whole table.
                final Cursor _cursor = DBUtil.query(LocalWallpaperDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = c.t.a.z(_cursor, "id");
                    final int _cursorIndexOfPlaylistId = c.t.a.z(_cursor, "playlistId");
                    final int _cursorIndexOfProcessingRequired = c.t.a.z(_cursor, "processingRequired");
                    final int _cursorIndexOfDetectedFaces = c.t.a.z(_cursor, "detectedFaces");
                    final int _cursorIndexOfDetectedObjects = c.t.a.z(_cursor, "detectedObjects");
                    final int _cursorIndexOfFacesCount = c.t.a.z(_cursor, "facesCount");
                    final int _cursorIndexOfObjectsCount = c.t.a.z(_cursor, "objectsCount");
                    final int _cursorIndexOfIsOffline = c.t.a.z(_cursor, "isOffline");
                    final int _cursorIndexOfIsManualCrop = c.t.a.z(_cursor, "isManualCrop");
                    final int _cursorIndexOfCropStyle = c.t.a.z(_cursor, "cropStyle");
                    final int _cursorIndexOfError = c.t.a.z(_cursor, "error");
                    final int _cursorIndexOfName = c.t.a.z(_cursor, "name");
                    final int _cursorIndexOfLocalPath = c.t.a.z(_cursor, "localPath");
                    final int _cursorIndexOfOriginalPath = c.t.a.z(_cursor, "originalPath");
                    final int _cursorIndexOfThumbnail = c.t.a.z(_cursor, "thumbnail");
                    final int _cursorIndexOfWidth = c.t.a.z(_cursor, "width");
                    final int _cursorIndexOfHeight = c.t.a.z(_cursor, "height");
                    final int _cursorIndexOfSmartCenterX = c.t.a.z(_cursor, "smart_x");
                    final int _cursorIndexOfSmartCenterY = c.t.a.z(_cursor, "smart_y");
                    final LocalWallpaper _result;
                    // The id is the selection key, so at most the first row is mapped.
                    if (_cursor.moveToFirst()) {
                        final PointF _tmpSmartCenter;
                        if (!(_cursor.isNull(_cursorIndexOfSmartCenterX) && _cursor.isNull(_cursorIndexOfSmartCenterY))) {
                            _tmpSmartCenter = new PointF();
                            _tmpSmartCenter.x = _cursor.getFloat(_cursorIndexOfSmartCenterX);
                            _tmpSmartCenter.y = _cursor.getFloat(_cursorIndexOfSmartCenterY);
                        } else {
                            _tmpSmartCenter = null;
                        }
                        _result = new LocalWallpaper();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        final String _tmpPlaylistId;
                        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                        }
                        _result.setPlaylistId(_tmpPlaylistId);
                        final boolean _tmpProcessingRequired;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfProcessingRequired);
                        _tmpProcessingRequired = _tmp != 0;
                        _result.setProcessingRequired(_tmpProcessingRequired);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDetectedFaces)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetectedFaces);
                        }
                        _result.setDetectedFaces(c.t.a.o0(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDetectedObjects)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDetectedObjects);
                        }
                        _result.setDetectedObjects(objectsConverter.fromJson(_tmp_2));
                        _result.setFacesCount(_cursor.getInt(_cursorIndexOfFacesCount));
                        _result.setObjectsCount(_cursor.getInt(_cursorIndexOfObjectsCount));
                        final boolean _tmpIsOffline;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOffline);
                        _tmpIsOffline = _tmp_3 != 0;
                        _result.setOffline(_tmpIsOffline);
                        final boolean _tmpIsManualCrop;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsManualCrop);
                        _tmpIsManualCrop = _tmp_4 != 0;
                        _result.setManualCrop(_tmpIsManualCrop);
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfCropStyle);
                        _result.setCropStyle(cropStyleConverter.fromValue(_tmp_5));
                        final String _tmpError;
                        if (_cursor.isNull(_cursorIndexOfError)) {
                            _tmpError = null;
                        } else {
                            _tmpError = _cursor.getString(_cursorIndexOfError);
                        }
                        _result.setError(_tmpError);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpLocalPath;
                        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                            _tmpLocalPath = null;
                        } else {
                            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        }
                        _result.setLocalPath(_tmpLocalPath);
                        final String _tmpOriginalPath;
                        if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
                            _tmpOriginalPath = null;
                        } else {
                            _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                        }
                        _result.setOriginalPath(_tmpOriginalPath);
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        _result.setThumbnail(_tmpThumbnail);
                        _result.setWidth(_cursor.getInt(_cursorIndexOfWidth));
                        _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
                        _result.setSmartCenter(_tmpSmartCenter);
                    } else {
                        // Null is emitted when the row is absent, including after it has been
                        // deleted, so observers must handle null values.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays bound for later re-runs
                    // and is released in finalize.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
