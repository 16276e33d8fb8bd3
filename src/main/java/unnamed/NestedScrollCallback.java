/*
 * Extends NestedScrollListener with an onNestedScroll callback that also receives a consumed
 * array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallback extends NestedScrollListener {

  void onNestedScroll(
      View target,
      int dxConsumed,
      int dyConsumed,
      int dxUnconsumed,
      int dyUnconsumed,
      int type,
      int[] consumed);
}
