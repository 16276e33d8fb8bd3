package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrotec.player.RecordingService.RecordService;

/**
 * Handler on RecordService's background looper. Kind 10: a start message begins recording with
 * the consent the service holds.
 */
public final class ServiceHandler extends Handler {
    public final RecordService service;
    public final int kind;

    public ServiceHandler(RecordService service, Looper looper, int kind) {
        super(looper);
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        RecordService.startRecording(service, service.resultCode, service.resultData);
    }
}
