/*
 * Minimal contract for anything that can hand out an Iterator on demand.
 */
package sequence;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
