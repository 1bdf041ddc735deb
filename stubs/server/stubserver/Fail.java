// Stand-in for the app's backend (stub server): an error answer. Thrown by a handler, it becomes
// {"code":<code>,"message":<msg>,"msg":<msg>} with HTTP 200, as the backend reports failures.
package stubserver;

public class Fail extends RuntimeException {
    public final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
