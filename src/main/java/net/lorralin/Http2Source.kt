/*
 * Reads an HTTP/2 stream's incoming data as an okio Source. read takes bytes from receiveBuffer
 * under the stream's lock and sends flow-control credit back as bytes are used. While nothing is
 * buffered it waits in waitForIo, unless the source is finished or the stream has an error. close
 * drops any buffered bytes, wakes waiting threads and returns the dropped count to
 * connection-level flow control. Together, finished, closed and the stream's error state decide
 * whether read returns data, returns -1 or throws.
 */
package net.lorralin

import java.io.IOException
import okhttp3.internal.http2.StreamResetException
import okio.Buffer
import okio.Source
import okio.Timeout

class Http2Source(
    val stream: Http2Stream,
    val byteLimit: Long,
    var finished: Boolean
) : Source {

    val pendingBuffer: Buffer = Buffer()
    val receiveBuffer: Buffer = Buffer()
    var closed: Boolean = false

    override fun timeout(): Timeout {
        return stream.readTimeout
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            var errorExceptionToThrow: IOException? = null
            var waitForIo = false
            var bytesReadToReturn: Long = -1

            synchronized(stream) {
                stream.readTimeout.enter()
                try {
                    val errorCode = synchronized(stream) {
                        stream.errorCode
                    }
                    // An error is raised only while the source is not finished, so a reset that
                    // comes after all data has arrived does not fail the read.
                    errorExceptionToThrow = if (errorCode != null && !finished) {
                        stream.errorException ?: StreamResetException(synchronized(stream) { stream.errorCode }!!)
                    } else {
                        null
                    }

                    if (closed) {
                        throw IOException("stream closed")
                    }

                    if (receiveBuffer.size > 0) {
                        // Each call hands over at most byteCount bytes, or what is buffered when
                        // that is less.
                        val bytesReadFromBuffer = receiveBuffer.read(sink, minOf(byteCount, receiveBuffer.size))
                        stream.bytesRead += bytesReadFromBuffer
                        val unacknowledgedBytesRead = stream.bytesRead - stream.bytesReadAcked
                        // A window update is sent once unacknowledged bytes reach half of
                        // onRead(); with 65,536 that is after 32,768 bytes. Setting bytesReadAcked
                        // restarts the count from zero. No update is sent while an error is
                        // pending.
                        if (errorExceptionToThrow == null && unacknowledgedBytesRead >= stream.connection.flowControlListener.onRead() / 2) {
                            stream.connection.writeWindowUpdateLater(stream.id, unacknowledgedBytesRead)
                            stream.bytesReadAcked = stream.bytesRead
                        }
                        bytesReadToReturn = bytesReadFromBuffer
                    } else {
                        if (!finished && errorExceptionToThrow == null) {
                            stream.waitForIo()
                            waitForIo = true
                        }
                        bytesReadToReturn = -1L
                    }
                } finally {
                    stream.readTimeout.exit()
                }
            }

            // After waitForIo returns, the loop starts again, so the error and closed checks run
            // before the next read.
            if (waitForIo) {
                continue
            }

            if (bytesReadToReturn != -1L) {
                return bytesReadToReturn
            }

            // This is reached only when nothing was buffered, so bytes already received are
            // delivered before a pending error is thrown.
            errorExceptionToThrow?.let { throw it }

            return -1L
        }
    }

    override fun close() {
        var bytesDiscarded: Long

        // notifyAll wakes threads waiting on the stream's monitor, so they see closed set.
        synchronized(stream) {
            closed = true
            bytesDiscarded = receiveBuffer.size
            receiveBuffer.clear()
            (stream as Object).notifyAll()
        }

        // Dropped bytes were received but will never be read, so their count is given back to the
        // connection's flow control.
        if (bytesDiscarded > 0) {
            var cancelAndWait = tb.Ahx_2.aux
            stream.connection.updateConnectionFlowControl(bytesDiscarded)
        }

        stream.finishIfNeeded()
    }
}
