/*
 * A value pair of slice count and bytes per slice, compared and hashed over both fields. toString
 * prints the labels slicingCount and bytesPerFileSlice, not the field names.
 */
package app.download;

public final class FileSliceInfo {
    public final int sliceCount;
    public final long bytesPerSlice;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileSliceInfo)) {
            return false;
        }
        FileSliceInfo fileSliceInfo = (FileSliceInfo) obj;
        if (this.sliceCount != fileSliceInfo.sliceCount) {
            return false;
        }
        return this.bytesPerSlice == fileSliceInfo.bytesPerSlice;
    }

    @Override
    public final int hashCode() {
        // Example: sliceCount 4 and bytesPerSlice 1000 give 4 * 31 + 1000 = 1124.
        return (Integer.hashCode(this.sliceCount) * 31) + Long.hashCode(this.bytesPerSlice);
    }

    @Override
    public final String toString() {
        return "FileSliceInfo(slicingCount=" + this.sliceCount + ", bytesPerFileSlice=" + this.bytesPerSlice + ")";
    }

    public FileSliceInfo(int sliceCount, long bytesPerSlice) {
        this.sliceCount = sliceCount;
        this.bytesPerSlice = bytesPerSlice;
    }
}
