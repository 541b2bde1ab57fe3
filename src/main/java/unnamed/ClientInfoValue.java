/*
 * Immutable client description whose client type is fixed to ANDROID_FIREBASE; only the Android
 * client info is stored, and text, equality and hashing all pair that fixed type with it.
 */
package unnamed;

public final class ClientInfoValue extends ClientInfo {
    public final AndroidClientInfo androidClientInfo;

    public ClientInfoValue(AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    public String toString() {
        return "ClientInfo{clientType=" + ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidClientInfo + "}";
    }

    // the client type is always ANDROID_FIREBASE, so only the Android client info is compared
    public boolean equals(Object o) {
        return o == this || ((o instanceof ClientInfo) && ClientType.ANDROID_FIREBASE.equals(ClientType.ANDROID_FIREBASE) && this.androidClientInfo.equals(((ClientInfoValue) ((ClientInfo) o)).androidClientInfo));
    }

    public int hashCode() {
        // The fixed type's hash is mixed with the 1000003 multiplier before the info's hash is
        // XORed in, so equal infos give equal hashes.
        return ((ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003) ^ this.androidClientInfo.hashCode();
    }
}
