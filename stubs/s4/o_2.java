/* Stand-in for the deferred result a capture listener completes: S completes it with a value. */
package s4;

public interface o_2 {
    void S(Object value);
}
