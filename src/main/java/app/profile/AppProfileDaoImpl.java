/*
 * Holds the SQL for the AppProfile table. It keeps an insert-or-replace statement and reads one
 * profile by package name, turning the first matching row's three columns into an AppProfile, or
 * returning null when no row matches.
 */
package app.profile;

import android.database.Cursor;

import h.b.k.s;
import h.p.h_2;
import h.p.j_2;

public final class AppProfileDaoImpl implements AppProfileDao {
    public final h_2 database;
    public final h.p.c insertAdapter;

    public AppProfileDaoImpl(h_2 database) {
        this.database = database;
        this.insertAdapter = new h.p.c<AppProfile>(database) {
            @Override
            public String a() {
                // nullif stores a uid of 0 as NULL, and OR REPLACE overwrites any row whose key
                // conflicts.
                return "INSERT OR REPLACE INTO `AppProfile`(`uid`,`packageName`,`maxFreqs`) VALUES (nullif(?, 0),?,?)";
            }
        };
        new h.p.b_2<AppProfile>(database) {
            @Override
            public String a() {
                return "DELETE FROM `AppProfile` WHERE `uid` = ?";
            }
        };
    }

    public AppProfile findByPackageName(String packageName) {
        // With LIKE, % and _ in the argument act as wildcards, and SQLite matches ASCII letters
        // case-insensitively; LIMIT 1 keeps only the first match.
        j_2 query = j_2.a("SELECT * FROM AppProfile WHERE packageName LIKE ? LIMIT 1", 1);
        if (packageName == null) {
            query.a(1);
        } else {
            query.a(1, packageName);
        }
        this.database.b();
        Cursor cursor = this.database.a(query);
        try {
            // Column positions are looked up by name, so the column order of SELECT * does not
            // matter.
            int uidIndex = s.a(cursor, "uid");
            int packageNameIndex = s.a(cursor, "packageName");
            int maxFreqsIndex = s.a(cursor, "maxFreqs");
            AppProfile appProfile = null;
            // When no row matches, appProfile stays null and null is returned.
            if (cursor.moveToFirst()) {
                appProfile = new AppProfile(cursor.getInt(uidIndex), cursor.getString(packageNameIndex), cursor.getString(maxFreqsIndex));
            }
            return appProfile;
        } finally {
            // The finally block closes the cursor even when reading the row throws.
            cursor.close();
            query.b();
        }
    }
}
