/* Stand-in for a transport backend that decorates an event before it is scheduled (a). */
package t1;

import v1.h_2;

public interface b_2 extends w1.g_2 {
    h_2 a(h_2 event);
}
