package app.download;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Puts one write, seek and close API over a FileOutputStream or a RandomAccessFile; mode decides
 * which cast is used.
 */
public final class SeekableFileWriter implements Closeable {
    // 0 when writing through a FileOutputStream, 1 for a RandomAccessFile
    public final int mode;
    public final Closeable stream;

    /**
     * Writes the first length bytes of data at the current position; length must not exceed
     * data.length.
     */
    public final void write(int length, byte[] data) throws IOException {
        switch (this.mode) {
            case 0:
                ((FileOutputStream) this.stream).write(data, 0, length);
                return;
            default:
                ((RandomAccessFile) this.stream).write(data, 0, length);
                return;
        }
    }

    public final void seek(long pos) {
        try {
        switch (this.mode) {
            case 0:
                    ((FileOutputStream) this.stream).getChannel().position(pos);
                    return;
            default:
                    ((RandomAccessFile) this.stream).seek(pos);
                    return;
            }
        } catch (Throwable th) {
            // Checked IOExceptions leave undeclared, since seek has no throws clause.
            throw rethrow(th);
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        switch (this.mode) {
            case 0:
                ((FileOutputStream) this.stream).close();
                return;
            default:
                ((RandomAccessFile) this.stream).close();
                return;
        }
    }

    /**
     * Both constructors rewind to offset 0, so writing starts at the beginning of the file unless
     * seek moves it.
     */
    public SeekableFileWriter(FileOutputStream fileOutputStream) {
        this.mode = 0;
        try {
            this.stream = fileOutputStream;
            fileOutputStream.getChannel().position(0L);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public SeekableFileWriter(RandomAccessFile randomAccessFile) throws IOException {
        this.mode = 1;
        this.stream = randomAccessFile;
        randomAccessFile.seek(0L);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
