package base;

/**
 * Root of sequence.AbstractSequence; it declares no members.
 */
public abstract class SequenceBase {
}
