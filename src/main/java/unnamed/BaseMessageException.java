package unnamed;

/** An exception carrying only a message (base of MessageException). */
public class BaseMessageException extends Exception {
    public BaseMessageException(String message) {
        super(message);
    }
}
