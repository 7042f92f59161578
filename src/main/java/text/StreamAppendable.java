/*
 * Forwards print calls to a PrintStream or a PrintWriter chosen by the kind field, returning
 * itself so calls can be chained.
 */
package text;

import app.reposta.data.AppendableBase;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

public final class StreamAppendable extends AppendableBase {
    public final int kind;
    public final Object target;

    /**
     * The target's type is not checked here: a kind of 0 with a PrintWriter target fails with
     * ClassCastException only at the first print.
     */
    public StreamAppendable(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    // kind 0 writes to a PrintStream, any other kind to a PrintWriter.
    @Override
    public final AppendableBase print(Serializable serializable) {
        switch (kind) {
            case 0:
                ((PrintStream) this.target).print(serializable);
                break;
            default:
                ((PrintWriter) this.target).print(serializable);
                break;
        }
        return this;
    }
}
