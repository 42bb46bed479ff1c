/*
 * Sync adapter binder stub whose callbacks all do nothing, so requests to start or cancel a sync,
 * and queries about unsyncable accounts, are accepted and ignored.
 */
package sync.adapter;

import android.accounts.Account;
import android.content.ISyncAdapter;
import android.content.ISyncAdapterUnsyncableAccountCallback;
import android.content.ISyncContext;
import android.os.Bundle;

public class DummySyncAdapter extends ISyncAdapter.Stub {
  @Override
  public void startSync(ISyncContext syncContext, String authority, Account account, Bundle extras) {}
  @Override
  public void cancelSync(ISyncContext syncContext) {}
  /**
   * The callback is never invoked, so the caller receives no answer.
   */
  @Override
  public void onUnsyncableAccount(ISyncAdapterUnsyncableAccountCallback cb) {}
  public void initialize(Account account, String authority) {}
}
