/*
 * Lazily maps a TransformingSequence: each next call pulls one element from an Ahx_2 over the
 * parent's source and passes it through the parent's transform. The source iterator is created
 * once in the constructor, so one instance makes a single pass.
 */
package sequence;

import java.util.Iterator;

import markers.ReadOnlyMarker;

public final class TransformingIterator implements Iterator, ReadOnlyMarker {
    public final TransformingSequence parent;
    public final Iterator sourceIterator;

    public TransformingIterator(TransformingSequence transformingSequence) {
        this.parent = transformingSequence;
        this.sourceIterator = new kotlin.text.Ahx_2(transformingSequence.source);
    }

    @Override
    public final boolean hasNext() {
        return this.sourceIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.parent.transform.invoke(this.sourceIterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
