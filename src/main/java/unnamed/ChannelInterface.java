package unnamed;

import android.os.IInterface;

/** The binder channel a flag value provider is initialised with. */
public interface ChannelInterface extends IInterface {
}
