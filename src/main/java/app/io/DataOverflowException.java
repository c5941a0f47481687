/*
 * Checked IOException whose message is always the fixed text "Data Overflow".
 */
package app.io;

import java.io.IOException;

public final class DataOverflowException extends IOException {
    public DataOverflowException() {
        super("Data Overflow");
    }
}
