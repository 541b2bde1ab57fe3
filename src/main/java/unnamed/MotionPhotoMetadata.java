/*
 * Immutable metadata entry giving where the still photo and the video sit inside a motion photo
 * file, with value equality over all five fields.
 */
package unnamed;

public final class MotionPhotoMetadata implements MetadataEntry {
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so equality holds only between MotionPhotoMetadata
        // instances whose five fields are all identical.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        if (this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each field in declaration order as 31 * h + HashUtils.hashLong(field), starting
        // from 527, which is 17 * 31. Objects that are equal under equals therefore get equal
        // hashes.
        return (HashUtils.hashLong(this.videoSize) + ((HashUtils.hashLong(this.videoStartPosition) + ((HashUtils.hashLong(this.photoPresentationTimestampUs) + ((HashUtils.hashLong(this.photoSize) + ((HashUtils.hashLong(this.photoStartPosition) + 527) * 31)) * 31)) * 31)) * 31));
    }

    @Override
    public final String toString() {
        // Lists the five fields in declaration order after a fixed prefix.
        return "Motion photo metadata: photoStartPosition=" + this.photoStartPosition + ", photoSize=" + this.photoSize + ", photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", videoStartPosition=" + this.videoStartPosition + ", videoSize=" + this.videoSize;
    }
}
