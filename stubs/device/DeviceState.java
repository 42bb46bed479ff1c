// Stand-in for a Pangle (ByteDance) SDK class, not served: the device's network state (obfuscated device.DeviceState): 1 when a
// network is connected, else 0.
package device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DeviceState {
    private DeviceState() {
    }

    public static int read(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }
}
