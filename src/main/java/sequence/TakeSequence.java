package sequence;

import java.util.Iterator;

public final class TakeSequence implements Sequence {
    public final int count;
    public final Sequence source;

    public TakeSequence(Sequence sequence, int i) {
        this.source = sequence;
        this.count = i;
        // Zero is accepted. Only a negative count is rejected, at construction before any
        // iteration.
        if (i < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + i + '.');
        }
    }

    @Override
    public final Iterator iterator() {
        return new kotlin.collections.YhZ_2(this);
    }
}
