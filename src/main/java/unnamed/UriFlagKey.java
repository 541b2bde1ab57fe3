/*
 * Key made of a Uri and a flag, used for equality and hashing.
 */
package unnamed;

import android.net.Uri;

public final class UriFlagKey {
    public final boolean flag;
    public final Uri uri;

    public UriFlagKey(boolean flag, Uri uri) {
        this.uri = uri;
        this.flag = flag;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> otherClass = obj != null ? obj.getClass() : null;
        // Only an object of exactly this class matches; subclasses never do.
        if (UriFlagKey.class.equals(otherClass)) {
            obj.getClass();
            UriFlagKey uriFlagKey = (UriFlagKey) obj;
            if (this.uri.equals(uriFlagKey.uri) && this.flag == uriFlagKey.flag) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Multiplies the uri hash by 31 and adds the flag's hash. A null uri makes both hashing
        // and equals throw NullPointerException.
        return Boolean.hashCode(this.flag) + (this.uri.hashCode() * 31);
    }
}
