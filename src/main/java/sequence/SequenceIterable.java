/*
 * Adapts a YhZ_2 source to Iterable, returning a new Ahx_2 over that source on every iterator
 * call.
 */
package sequence;

import java.util.Iterator;

import markers.ReadOnlyMarker;

public final class SequenceIterable implements Iterable, ReadOnlyMarker {
    public final kotlin.text.YhZ_2 source;

    public SequenceIterable(kotlin.text.YhZ_2 source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new kotlin.text.Ahx_2(this.source);
    }
}
