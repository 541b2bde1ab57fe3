// Stand-in for media3 CryptoInfo (not in this repository): how one encrypted sample is laid out.
package unnamed;

public final class CryptoInfo {
    public int numSubSamples;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public byte[] key;
    public byte[] iv;
    public int mode;
    public int encryptedBlocks;
    public int skippedBlocks;
}
