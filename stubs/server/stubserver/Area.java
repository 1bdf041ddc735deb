// Stand-in for the app's backend (stub server): a group of paths. Every class of package stubserver
// whose simple name ends in "Area" and that implements Area is created (no-arg constructor) and
// registered when a server starts.
package stubserver;

public interface Area {
    void register(StubServer server);
}
