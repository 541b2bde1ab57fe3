// Stand-in for media3 TrackOutput.CryptoData (not in this repository): how a sample is encrypted.
package unnamed;

public final class EncryptionData {
    public final int cryptoMode;
    public final byte[] encryptionKey;

    public EncryptionData(int cryptoMode, byte[] encryptionKey) {
        this.cryptoMode = cryptoMode;
        this.encryptionKey = encryptionKey;
    }
}
