/*
 * Pairs a YhZ_2 source with a COZ transform; each iterator call returns a new
 * TransformingIterator, which applies the transform as elements are read.
 */
package sequence;

import java.util.Iterator;

import kotlin.text.COZ;

public final class TransformingSequence implements Sequence {
    public final kotlin.text.YhZ_2 source;
    public final COZ transform;

    public TransformingSequence(kotlin.text.YhZ_2 source, COZ transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        return new TransformingIterator(this);
    }
}
