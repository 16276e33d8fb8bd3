package com.telrotec.player.fetch.fetch2.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The download queue's backoff reset receiver, registered through NotificationHelper. */
public final class PriorityListProcessorImpl$priorityBackoffResetReceiver$1 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
