/*
 * Adds an int type to a data source exception whose error code is normalized as it is built.
 * Passing code 2000 stores 2001: the first constructor does this only when type is 1, and the
 * others always do. create picks the code from the kind of IOException and its message.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class DataSourceIoException extends DataSourceException {
    public final int type;

    public DataSourceIoException(IOException iOException, int i, int i2) {
        // The rewrite depends on type: code 2000 with type 1 becomes 2001, while code 2000 with
        // type 2 stays 2000.
        super(iOException, (i == 2000 && i2 == 1) ? 2001 : i);
        this.type = i2;
    }

    /**
     * The code is chosen from the exception: SocketTimeoutException gives 2002, other
     * InterruptedIOException gives 1004, a matching message gives 2007 and anything else gives
     * 2001; i becomes the type.
     */
    public static DataSourceIoException create(IOException iOException, int i) {
        int i2;
        String message = iOException.getMessage();
        if (iOException instanceof SocketTimeoutException) {
            i2 = 2002;
        } else if (iOException instanceof InterruptedIOException) {
            i2 = 1004;
        } else if (message != null && MathUtils.toLowerCase(message).matches("cleartext.*not permitted.*")) {
            i2 = 2007;
        } else {
            i2 = 2001;
        }
        // Code 2007 builds a CleartextNotPermittedException instead, so the type argument is not
        // passed on for that case.
        if (i2 == 2007) {
            return new CleartextNotPermittedException(iOException);
        }
        return new DataSourceIoException(iOException, i2, i);
    }

    public DataSourceIoException(String str, int i) {
        super(str, i == 2000 ? 2001 : i);
        this.type = 1;
    }

    public DataSourceIoException() {
        super(2008);
        this.type = 1;
    }

    public DataSourceIoException(String str, IOException iOException, int i) {
        super(i == 2000 ? 2001 : i, iOException, str);
        this.type = 1;
    }
}
