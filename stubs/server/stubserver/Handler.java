// Stand-in for the app's backend (stub server): one path's handler. The returned value becomes the
// "data" of a {code:0} envelope (null leaves "data" out); a Raw is sent as it is; a Fail is an error.
package stubserver;

public interface Handler {
    Object handle(Req req) throws Exception;
}
