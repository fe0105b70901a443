package results;

import H3.o_2;

/**
 * A print request from the Dart side that is still waiting for its reply, which goes to result.
 */
public final class PrintRequestHandler {
    public final o_2 result;

    public PrintRequestHandler(o_2 result) {
        this.result = result;
    }
}
