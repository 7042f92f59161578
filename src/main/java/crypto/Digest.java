package crypto;

public interface Digest {
    /**
     * Return the algorithm name.
     *
     * @return the algorithm name
     */
    String getAlgorithmName();

    /**
     * Return the size of the digest produced by this message digest.
     *
     * @return the size of the digest produced by this message digest.
     */
    int getDigestLength();

    /**
     * Update the message digest with a single byte.
     *
     * @param in
     *            the byte to be used in the digest.
     */
    void updateByte(byte in);

    /**
     * Update the message digest with a block of bytes.
     *
     * @param in
     *            the byte array containing the data.
     * @param inOff
     *            the offset into the byte array where the data starts.
     * @param len
     *            the length of the data.
     */
    void update(byte[] in, int inOff, int len);

    /**
     * The offset comes before the array, unlike update. The digest is written from out[outOff],
     * which needs getDigestLength() bytes there.
     */
    int doFinal(int outOff, byte[] out);
}
