/*
 * Abstract, empty subclass of SequenceBase that adds no members of its own.
 */
package sequence;

import base.SequenceBase;

public abstract class AbstractSequence extends SequenceBase {
}
