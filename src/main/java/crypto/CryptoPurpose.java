/*
 * Enumerates named purposes for cryptographic operations, ending with ANY.
 */
package crypto;

public enum CryptoPurpose {
    AGREEMENT, ENCRYPTION, DECRYPTION, KEYGEN, SIGNING, VERIFYING,
    AUTHENTICATION,
    VERIFICATION,
    PRF,
    ANY
}
