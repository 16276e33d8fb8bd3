/*
 * Abstract base whose subclasses answer integer queries about views and a layout manager. Field a
 * holds a recorded value of l(), and m() reports the change since that value.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class qo {
    public int a;
    public final Object c;
    public final Object b;

    public qo(androidx.recyclerview.widget.e layoutManager) {
        this.a = Integer.MIN_VALUE;
        this.c = new Rect();
        this.b = layoutManager;
    }

    /**
     * Orientations 0 and 1 each get a KO built with that orientation; any other value throws
     * IllegalArgumentException.
     */
    public static qo a(androidx.recyclerview.widget.e layoutManager, int orientation) {
        switch (orientation) {
            case 0:
                return new KO(layoutManager, 0);
            case 1:
                return new KO(layoutManager, 1);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    // Change of l() since the recorded value, or 0 while nothing is recorded.
    public int m() {
        // If a is 100 and l() returns 130, the result is 30. After the second constructor a is 0,
        // so the result equals l().
        return Integer.MIN_VALUE == this.a ? 0 : l() - this.a;
    }

    public qo(so owner) {
        this.a = 0;
        this.c = new ek();
        this.b = owner;
    }

    public abstract int b(View view);

    public abstract int c(View view);

    public abstract int d(View view);

    public abstract int e(View view);

    public abstract int f();

    public abstract int g();

    public abstract int h();

    public abstract int i();

    public abstract int j();

    public abstract int k();

    public abstract int l();

    public abstract int n(View view);

    public abstract int o(View view);

    public abstract void p(int amount);
}
