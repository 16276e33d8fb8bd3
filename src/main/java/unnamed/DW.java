package unnamed;

import com.google.android.gms.common.api.Status;

/** Play-services Result: carries its Status. */
public interface DW {
    Status getStatus();
}
