package unnamed;

/** Asks for the record-audio permission (voice search). */
public interface AudioPermissionListener {
    void requestAudioPermission();
}
