package unnamed;

import java.io.BufferedOutputStream;

/**
 * Writes data to a {@link BufferedOutputStream} and has an id.
 */
public interface StreamWritable {

    String getId();

    /**
     * Writes data to the stream and reports the outcome as a boolean.
     */
    boolean write(Object data, BufferedOutputStream os);
}
