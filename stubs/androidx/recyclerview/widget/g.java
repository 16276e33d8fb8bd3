// Stand-in for androidx.recyclerview (not served): obfuscated ViewHolder type named by CryptoProxyHandler's item animations.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class g extends RecyclerView.ViewHolder {
    public g(View itemView) {
        super(itemView);
    }
}
