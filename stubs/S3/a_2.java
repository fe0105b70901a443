/* Stand-in for javax.inject's Provider: the type of every factory the transport component wires. */
package S3;

public interface a_2 {
}
