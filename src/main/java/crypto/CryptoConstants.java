/*
 * Declares an empty final class with no members.
 */
package crypto;

public final class CryptoConstants {
}
