/*
 * Unchecked exception that the positioning code throws; toString shows only the message.
 */
package kr.ac.vallavo.isilab.kailos;

public class KailosException extends RuntimeException {
    static final long serialVersionUID = 1;

    public KailosException() {
    }

    public KailosException(String message) {
        super(message);
    }

    public KailosException(String messageFormat, Object... args) {
        this(String.format(messageFormat, args));
    }

    public KailosException(String message, Throwable cause) {
        super(message, cause);
    }

    public KailosException(Throwable cause) {
        super(cause);
    }

    @Override // java.lang.Throwable
    public String toString() {
        return getMessage();
    }
}
