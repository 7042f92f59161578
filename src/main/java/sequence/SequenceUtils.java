/*
 * Collects a Sequence into a List, reading its iterator once.
 */
package sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class SequenceUtils extends AbstractSequence {
    // Empty and single-element results use shared list instances.
    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        // Checking for a second element first avoids an ArrayList for one element: [x] gives an
        // immutable singleton list, and [x, y, z] gives an ArrayList of 3.
        if (!it.hasNext()) {
            return java.util.Collections.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
