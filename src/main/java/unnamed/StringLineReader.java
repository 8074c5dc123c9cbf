package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Reader over an in-memory string that supports only readLine. read(char[], int, int) always
 * throws.
 */
public class StringLineReader extends Reader {
    private String text;
    private int pos;
    private int length;

    public StringLineReader(String text) {
        this.text = text;
        if (this.text != null) {
            this.length = text.length();
        }
    }

    /**
     * Returns the next line without its break. Returns null at the end of the text or when the
     * text is null. Text after the last break comes back as a final line.
     */
    public String readLine() {
        String line = null;
        boolean span = true;
        char ch;
        if (this.text != null) {
            for (int i = this.pos; i < this.length; ) {
                ch = this.text.charAt(i);
                if (ch == '\r' || ch == '\n') {
                    line = this.text.substring(this.pos, i);
                    this.pos = (i + 1);
                    break;
                } else {
                    i++;
                }
            }
            // An LF directly after a CR is skipped, so "\r\n" counts as one break, while "\n\n"
            // counts as two breaks and the empty line between them is returned.
            if (line != null) {
                // skip the second character of a two-character line break
                for (; (span) && (this.pos < this.length); ) {
                    ch = this.text.charAt(this.pos);
                    if ((ch == '\n') && (this.text.charAt(this.pos - 1) == '\r')) {
                        this.pos += 1;
                    }
                    span = false;
                }
            } else if (this.pos < this.length) {
                line = this.text.substring(this.pos);
                this.pos = this.length;
            }
        }
        return line;
    }

    @Override
    public void close() {

    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        throw new IOException("Not implemented");
    }

}
