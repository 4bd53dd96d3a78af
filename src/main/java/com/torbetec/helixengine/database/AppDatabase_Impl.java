package com.torbetec.helixengine.database;

import android.content.Context;
import android.database.Cursor;

import app.profile.AppProfileDao;
import app.profile.AppProfileDaoImpl;

import h.p.f_2;
import h.p.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile AppProfileDao _appProfileDao;

  @Override
  public h.r.a.c a(h.p.a configuration) {
    final i_2 _openCallback = new i_2(configuration, new i_2.a(1) {
      @Override
      public void a(h.r.a.b_2 _db) {
        ((h.r.a.g.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `AppProfile` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT, `maxFreqs` TEXT)");
        final h.r.a.g.a database = (h.r.a.g.a) _db;
        database.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must stay equal to the first hash passed after the callback, since
        // both describe the same schema.
        database.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + "c054fa1b067de026701455118c8f8dc0" + "')");
      }

      @Override
      public void b(h.r.a.b_2 _db) {
        ((h.r.a.g.a) _db).e.execSQL("DROP TABLE IF EXISTS `AppProfile`");
      }

      @Override
      public void c(h.r.a.b_2 _db) {

      }

      @Override
      public void d(h.r.a.b_2 _db) {
        // Drop leftover FTS sync triggers before migrating.
        final List<String> triggerNames = new ArrayList<>();
        final h.r.a.g.a database = (h.r.a.g.a) _db;
        final Cursor cursor = database.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (cursor.moveToNext()) {
            triggerNames.add(cursor.getString(0));
          }
        } finally {
          cursor.close();
        }
        for (String triggerName : triggerNames) {
          if (triggerName.startsWith("room_fts_content_sync_")) {
            database.e.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
          }
        }
      }

      @Override
      public void e(h.r.a.b_2 _db) {
        final HashMap<String, h.p.n.a.a_2> _columnsAppProfile = new HashMap<String, h.p.n.a.a_2>(3);
        boolean notNull = true;
        _columnsAppProfile.put("uid", new h.p.n.a.a_2("uid", "INTEGER", true, 1));
        _columnsAppProfile.put("packageName", new h.p.n.a.a_2("packageName", "TEXT", false, 0));
        _columnsAppProfile.put("maxFreqs", new h.p.n.a.a_2("maxFreqs", "TEXT", false, 0));
        final HashSet<h.p.n.a.b_2> _foreignKeysAppProfile = new HashSet<h.p.n.a.b_2>(0);
        final HashSet<h.p.n.a.d> _indicesAppProfile = new HashSet<h.p.n.a.d>(0);
        final h.p.n.a _infoAppProfile = new h.p.n.a("AppProfile", _columnsAppProfile, _foreignKeysAppProfile, _indicesAppProfile);

        final h.r.a.g.a database = (h.r.a.g.a) _db;

        // Columns currently in the table.
        final Cursor columnCursor = database.a("PRAGMA table_info(`" + "AppProfile" + "`)");
        final Map<String, h.p.n.a.a_2> _existingColumns = new HashMap<String, h.p.n.a.a_2>();
        try {
          if (columnCursor.getColumnCount() > 0) {
            final int nameIndex = columnCursor.getColumnIndex("name");
            final int typeIndex = columnCursor.getColumnIndex("type");
            final int notNullIndex = columnCursor.getColumnIndex("notnull");
            final int pkIndex = columnCursor.getColumnIndex("pk");
            while (columnCursor.moveToNext()) {
              final String name = columnCursor.getString(nameIndex);
              final String type = columnCursor.getString(typeIndex);
              if (columnCursor.getInt(notNullIndex) == 0) {
                // notNull is reset to true after each row, so one nullable column does not mark
                // the columns after it as nullable.
                notNull = false;
              }
              final int primaryKeyPosition = columnCursor.getInt(pkIndex);
              _existingColumns.put(name, new h.p.n.a.a_2(name, type, notNull, primaryKeyPosition));
              notNull = true;
            }
          }
        } finally {
          columnCursor.close();
        }

        // Foreign keys currently on the table.
        final Set<h.p.n.a.b_2> _existingForeignKeys = new HashSet<h.p.n.a.b_2>();
        final Cursor foreignKeyCursor = database.a("PRAGMA foreign_key_list(`" + "AppProfile" + "`)");
        try {
          final int idIndex = foreignKeyCursor.getColumnIndex("id");
          final int seqIndex = foreignKeyCursor.getColumnIndex("seq");
          final int tableIndex = foreignKeyCursor.getColumnIndex("table");
          final int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
          final int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
          final List<h.p.n.a.c> mappings = h.p.n.a.a(foreignKeyCursor);
          final int count = foreignKeyCursor.getCount();
          for (int i = 0; i < count; i++) {
            foreignKeyCursor.moveToPosition(i);
            // foreign_key_list returns one row per column of a key. Taking only the seq 0 row adds
            // each key once, with all of its columns gathered from the mappings that share its id.
            if (foreignKeyCursor.getInt(seqIndex) == 0) {
              final int id = foreignKeyCursor.getInt(idIndex);
              final List<String> fromColumns = new ArrayList<String>();
              final List<String> toColumns = new ArrayList<String>();
              for (h.p.n.a.c mapping : mappings) {
                if (mapping.e == id) {
                  fromColumns.add(mapping.g);
                  toColumns.add(mapping.h);
                }
              }
              _existingForeignKeys.add(new h.p.n.a.b_2(foreignKeyCursor.getString(tableIndex),
                  foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex),
                  fromColumns, toColumns));
            }
          }
        } finally {
          foreignKeyCursor.close();
        }

        // Indices currently on the table; null when they cannot all be read.
        final Cursor indexCursor = database.a("PRAGMA index_list(`" + "AppProfile" + "`)");
        Set<h.p.n.a.d> _existingIndices = null;
        try {
          final int nameIndex = indexCursor.getColumnIndex("name");
          final int originIndex = indexCursor.getColumnIndex("origin");
          final int uniqueIndex = indexCursor.getColumnIndex("unique");
          if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
            final Set<h.p.n.a.d> indices = new HashSet<h.p.n.a.d>();
            _existingIndices = indices;
            while (indexCursor.moveToNext()) {
              // Only origin "c" indexes, made by CREATE INDEX, are compared; those SQLite makes
              // for UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(indexCursor.getString(originIndex))) {
                continue;
              }
              final String name = indexCursor.getString(nameIndex);
              final boolean unique = indexCursor.getInt(uniqueIndex) == 1;
              final h.p.n.a.d index = h.p.n.a.a(database, name, unique);
              if (index == null) {
                // If any one index cannot be read, the whole set becomes null rather than a
                // partial set.
                _existingIndices = null;
                break;
              }
              indices.add(index);
            }
          }
        } finally {
          indexCursor.close();
        }

        final h.p.n.a _existingAppProfile = new h.p.n.a("AppProfile", _existingColumns, _existingForeignKeys, _existingIndices);
        // Any difference in columns, foreign keys or indexes stops the open with an exception
        // listing both the expected and the found layout.
        if (!_infoAppProfile.equals(_existingAppProfile)) {
          throw new IllegalStateException("Migration didn't properly handle AppProfile(com.torbetec.helixengine.database.AppProfile).\n"
                  + " Expected:\n" + _infoAppProfile + "\n"
                  + " Found:\n" + _existingAppProfile);
        }
      }
    }, "c054fa1b067de026701455118c8f8dc0", "cdbf456ecc854701b1c7eb849a816a2e");
    final Context context = configuration.b;
    final String name = configuration.c;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final h.r.a.c.b_2 _sqliteConfig = new h.r.a.c.b_2(context, name, _openCallback);
    return ((h.r.a.g.c) configuration.a).a(_sqliteConfig);
  }

  @Override
  public f_2 d() {
    // Both maps are empty because the schema has no shadow tables and no views; AppProfile is the
    // only table passed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f_2(this, _shadowTablesMap, _viewTables, "AppProfile");
  }

  @Override
  public AppProfileDao getProfileDao() {
    // The field is volatile, so a thread that sees it non-null outside the lock also sees a fully
    // built DAO. The second check inside the lock keeps two threads from each creating one.
    if (_appProfileDao != null) {
      return _appProfileDao;
    } else {
      synchronized(this) {
        if(_appProfileDao == null) {
          _appProfileDao = new AppProfileDaoImpl(this);
        }
        return _appProfileDao;
      }
    }
  }
}
