package unnamed;

import android.os.CountDownTimer;

import com.telrotec.player.RecordingService.RecordService;

/** Ends a recording after its duration: stops the recorder, then the service. */
public final class StopTimer extends CountDownTimer {
    public final RecordService service;

    public StopTimer(RecordService service, int durationMs) {
        super(durationMs, 1000L);
        this.service = service;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        RecordService.stopRecording(service);
        service.stopSelf();
    }
}
