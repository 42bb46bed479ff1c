/*
 * Wraps an Android SQLException as a checked IOException, keeping it as the cause.
 */
package app.database;

import android.database.SQLException;

import java.io.IOException;

public final class DatabaseException extends IOException {

  public DatabaseException(SQLException e) {
    super(e);
  }
}
