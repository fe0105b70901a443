/*
 * Runnable that delivers one reply to a G3.o_2 sink. A null result means success, and extras are
 * sent through c. A non-null pair sends an error whose code is result.getFirst() and whose message is
 * result.getSecond(), both cast to String.
 */
package app.bluetooth;

import G3.o_2;

import java.util.Map;

import kotlin.Pair;

public final class ResultDispatcher implements Runnable {

    public final int kind;

    public final Pair result;

    public final o_2 callback;

    public final Map extras;

    public ResultDispatcher(Pair result, o_2 callback, Map map, int kind) {
        this.kind = kind;
        this.result = result;
        this.callback = callback;
        this.extras = map;
    }

    @Override
    public final void run() {
        // Both branches are identical, so every kind value, including unknown ones, leads to the
        // same reply.
        switch (this.kind) {
            case 0: {
                Pair error = this.result;
                o_2 sink = this.callback;
                if (error == null) {
                    sink.c(this.extras);
                } else {
                    sink.b(
                            (String) error.getFirst(),
                            (String) error.getSecond(),
                            null);
                }
                return;
            }
            default: {
                Pair error = this.result;
                o_2 sink = this.callback;
                if (error == null) {
                    sink.c(this.extras);
                } else {
                    sink.b(
                            (String) error.getFirst(),
                            (String) error.getSecond(),
                            null);
                }
                return;
            }
        }
    }
}
