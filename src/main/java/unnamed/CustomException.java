/*
 * A checked exception that carries a message and, optionally, the cause behind it.
 */
package unnamed;

public final class CustomException extends Exception{
    public CustomException(String message){
        super(message);
    }
    public CustomException(String message, Throwable cause){
        super(message, cause);
    }
}
