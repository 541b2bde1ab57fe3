package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the lines of a text, split at \r\n, \n or \r; a trailing break gives a last empty line.
 */
public final class LineIterator implements Iterator<String> {
    private final String text;
    private int start;
    private boolean done;

    public LineIterator(String text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public String next() {
        if (done) {
            throw new NoSuchElementException();
        }
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                String line = text.substring(start, i);
                // A \r\n pair is one break: for "a\r\nb" the next start is 3, not 2, so no empty
                // line appears between.
                start = (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') ? i + 2 : i + 1;
                return line;
            }
        }
        // No break left: the rest, possibly empty, is the last line; an empty text gives one empty
        // line.
        done = true;
        return text.substring(start);
    }
}
