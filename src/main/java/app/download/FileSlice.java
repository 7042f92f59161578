/*
 * Describes one byte range of a download, identified by id and position, with a mutable count of
 * bytes already fetched. A slice is complete when startBytes plus downloaded equals endBytes
 * exactly, so endBytes marks the offset just past the range. equals and hashCode cover all five
 * fields, including the mutable count.
 */
package app.download;

import hashing.HashCodes;

public final class FileSlice {
    public final long startBytes;
    public final long endBytes;
    public final int position;
    public final int id;
    /**
     * This is the only non-final field. Because equals and hashCode include it, changing it alters
     * a slice's hash, so don't change a slice while it sits in a hash-based set or map.
     */
    public long downloaded;

    /**
     * Example: startBytes 100 and endBytes 200 become complete once downloaded is 100. The test
     * uses ==, so a count of 101 does not report complete.
     */
    public final boolean isComplete() {
        return this.startBytes + this.downloaded == this.endBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileSlice)) {
            return false;
        }
        FileSlice fileSlice = (FileSlice) obj;
        int otherPosition = fileSlice.position;
        int otherId = fileSlice.id;
        if (this.id != otherId) {
            return false;
        }
        if (this.position != otherPosition) {
            return false;
        }
        long ownStart = this.startBytes;
        long otherBytes = fileSlice.startBytes;
        if (ownStart != otherBytes) {
            return false;
        }
        long ownEnd = this.endBytes;
        otherBytes = fileSlice.endBytes;
        if (ownEnd != otherBytes) {
            return false;
        }
        return this.downloaded == fileSlice.downloaded;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order id, position, startBytes, endBytes, downloaded; id
        // and position are combined with factor 31, and the two offsets pass through
        // HashCodes.addLong.
        int result = Integer.hashCode(this.id);
        result *= 31;
        result += Integer.hashCode(this.position);
        result *= 31;
        result = HashCodes.addLong(this.startBytes, result, 31);
        result = HashCodes.addLong(this.endBytes, result, 31);
        result += Long.hashCode(this.downloaded);
        return result;
    }

    @Override
    public final String toString() {
        return "FileSlice(id=" + this.id + ", position=" + this.position + ", startBytes=" + this.startBytes + ", endBytes=" + this.endBytes + ", downloaded=" + this.downloaded + ")";
    }

    /**
     * The argument order is id, position, start, end, downloaded. Two longs sit next to each other
     * here, so swapping start and end compiles without error.
     */
    public FileSlice(int id, int position, long startBytes, long endBytes, long downloaded) {
        this.id = id;
        this.position = position;
        this.startBytes = startBytes;
        this.endBytes = endBytes;
        this.downloaded = downloaded;
    }

    public final int getId() {
        return this.id;
    }

    public final long getStartBytes() {
        return this.startBytes;
    }

    public final int getPosition() {
        return this.position;
    }

    public final long getEndBytes() {
        return this.endBytes;
    }
}
