/* Stand-in for the transport runtime's synchronization guard: h runs scheduled work as one critical section. */
package C1;

public interface i_2 {
    void h(A1.b_2 work);
}
