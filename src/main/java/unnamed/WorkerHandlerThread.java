/*
 * A HandlerThread subclass that only passes its name and priority to the parent.
 */
package unnamed;

import android.os.HandlerThread;

public final class WorkerHandlerThread extends HandlerThread
{
   public WorkerHandlerThread( String name, int priority )
   {
      super( name, priority );
   }
}
