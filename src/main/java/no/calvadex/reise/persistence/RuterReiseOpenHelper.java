package no.calvadex.reise.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import no.calvadex.reise.persistence.dao.DaoMaster;

/** Opens the app's database; an older schema is brought up to date by the migration chain. */
public class RuterReiseOpenHelper extends DaoMaster.OpenHelper {

    public RuterReiseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        new MigrateV5ToV6().applyMigration(db, oldVersion);
    }
}
