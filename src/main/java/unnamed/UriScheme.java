/*
 * Three URI schemes, each carrying a fixed integer code from 0 to 2.
 */
package unnamed;

public enum UriScheme {
    DIRECT(0),
    HTTP(1),
    HTTPS(2);
    
    public final int code;
    
    private UriScheme(int i) {
        this.code = i;
    }
}
