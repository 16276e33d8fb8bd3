package unnamed;

import java.util.List;

/** The profiles a proxy/IKEv2 manager screen lists. */
public class ProxyState {

    public final List items;

    public ProxyState(List items) {
        this.items = items;
    }
}
