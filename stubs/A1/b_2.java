/* Stand-in for the transport runtime's persist-and-schedule step: keeps the dispatcher, context and event it is for. */
package A1;

import v1.h_2;
import v1.i_2;

public final class b_2 {
    public final c_2 a;
    public final i_2 b;
    public final h_2 c;
    public final int kind;

    public b_2(c_2 dispatcher, i_2 transportContext, h_2 event, int kind) {
        this.a = dispatcher;
        this.b = transportContext;
        this.c = event;
        this.kind = kind;
    }
}
