/*
 * Polls a condition while the main looper's clock advances 50 ms per step and 20 ms of real time
 * pass, so server replies on other threads can arrive. The test fails after 30 real seconds.
 */
package com.telrotec.player.startup;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test side: runs the main looper (and its clock) while the servers answer. */
public final class Looping {
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs any work that the step which met the condition had posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
