/*
 * Adapts b30.O to the b30.b callback shape: source and mapper are bound at creation, and apply
 * casts its argument to SQLiteDatabase before delegating.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DbCallbackFunction implements b30.b {
  public final b30 source;
  public final zz mapper;

  public DbCallbackFunction(b30 source, zz mapper) {
    this.source = source;
    this.mapper = mapper;
  }

  public static b30.b create(b30 source, zz mapper) {
    return new DbCallbackFunction(source, mapper);
  }

  @Override
  public Object apply(Object instance) {
    return b30.O(source, this.mapper, (SQLiteDatabase) instance);
  }
}
