/*
 * Keeps one shared static SparseArray of key-code names, which starts out mapping KEYCODE_UNKNOWN
 * to "_all".
 */
package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;

public abstract class SparseKeyNames
{
   public static final SparseArray     keyNames = new SparseArray<>( 1 );

   static
   {
      keyNames.put( KeyEvent.KEYCODE_UNKNOWN, "_all" );
   }
}
