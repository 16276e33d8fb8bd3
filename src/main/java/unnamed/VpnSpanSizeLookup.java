/*
 * Gives a span count for a grid in one of four VPN-related activities. The type fixed at
 * construction decides which activity the stored activity is cast to and which list is checked.
 * The result is 2 only when that list holds exactly one item.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.vpnFiles.IKEv2ManagerActivity;
import com.telrotec.player.vpnFiles.ProxyManagerActivity;
import com.telrotec.player.vpnFiles.VpnActivity;
import com.telrotec.player.vpnFiles.WireGuardActivity;

public final class VpnSpanSizeLookup extends SpanCountSource {

    /**
     * 0 reads IKEv2ManagerActivity, 1 reads ProxyManagerActivity, 2 reads VpnActivity, and any
     * other value reads WireGuardActivity. If the activity is not of that class, the cast throws
     * ClassCastException.
     */
    public final int type;
    public final AppCompatActivity activity;

    public VpnSpanSizeLookup(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }

    @Override
    public final int getSpanCount() {
        switch (type) {
            case 0:
                ProxyState proxyState = ((IKEv2ManagerActivity) this.activity).proxyState;
                // A missing state or a list size other than 1 gives 1. For example, 1 item gives
                // 2, while 0 or 3 items give 1.
                return (proxyState == null || proxyState.items.size() != 1) ? 1 : 2;
            case 1:
                ProxyState proxyState2 = ((ProxyManagerActivity) this.activity).proxyState;
                return (proxyState2 == null || proxyState2.items.size() != 1) ? 1 : 2;
            case 2:
                CategoriesAdapter categoriesAdapter = ((VpnActivity) this.activity).categoriesAdapter;
                return (categoriesAdapter == null || categoriesAdapter.items.size() != 1) ? 1 : 2;
            default:
                // Any type other than 0, 1 or 2 falls through to the WireGuardActivity adapter.
                CategoriesAdapter categoriesAdapter2 = ((WireGuardActivity) this.activity).categoriesAdapter;
                return (categoriesAdapter2 == null || categoriesAdapter2.items.size() != 1) ? 1 : 2;
        }
    }
}
