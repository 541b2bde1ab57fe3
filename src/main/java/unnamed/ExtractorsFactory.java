/*
 * Supplies extractor arrays; by default getExtractors ignores the URI and headers and returns
 * createExtractors(), and the other hooks do nothing.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {

  default void reset() {
    // Do nothing.
  }

  default void bindListener(ExtractorListener listener) {
    // Do nothing.
  }

  default Extractor[] getExtractors(
      Uri uri, Map responseHeaders) throws IllegalAccessException {
    return createExtractors();
  }

  default void release() {
    // Do nothing.
  }

  Extractor[] createExtractors() throws IllegalAccessException;

}
