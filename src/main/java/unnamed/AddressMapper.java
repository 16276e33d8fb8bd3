/*
 * A Function whose behaviour is fixed by the kind given at construction. Kind 0 turns an
 * InetAddress into its text host address, and any other kind returns an InetEndpoint's resolved
 * form.
 */
package unnamed;

import com.wireguard.config.InetEndpoint;

import java.net.InetAddress;
import java.util.function.Function;

public final class AddressMapper implements Function {
    public final int kind;

    public AddressMapper(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((InetAddress) obj).getHostAddress();
            default:
                return ((InetEndpoint) obj).getResolved();
        }
    }
}
