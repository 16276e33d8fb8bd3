/*
 * Binder interface for reading a flag value by key as boolean, int, long or String, each with a
 * caller default and an int source; init hands over a ChannelInterface.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface FlagValueProvider extends IInterface {
    public boolean getBooleanFlagValue(String key, boolean defaultValue, int source) throws RemoteException;

    public int getIntFlagValue(String key, int defaultValue, int source);

    public long getLongFlagValue(String key, long defaultValue, int source);

    public String getStringFlagValue(String key, String defaultValue, int source);

    public void init(ChannelInterface channelInterface) throws RemoteException;
}
