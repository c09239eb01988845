/*
 * Opens a file by name and mode exactly as RandomAccessFile does, overriding no methods.
 */
package com.oct.ga.stp.utility;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class BufferedRandomAccessFile extends RandomAccessFile {

    public BufferedRandomAccessFile(String name, String mode) throws FileNotFoundException {
        super(name, mode);
    }
}
