/*
 * Holds a source Sequence and a non-negative count, and hands iteration to a
 * kotlin.collections.YhZ_2 built from this instance.
 */
package sequence;

import java.util.Iterator;

public final class TakeSequence implements Sequence {
    public final int count;
    public final Sequence source;

    public TakeSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
        // Zero is accepted; -1 throws with a message ending "but was -1.".
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
    }

    @Override
    public final Iterator iterator() {
        return new kotlin.collections.YhZ_2(this);
    }
}
