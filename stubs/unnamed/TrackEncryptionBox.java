// Stand-in for media3 TrackEncryptionBox (not in this repository): the encryption settings of an MP4 track.
package unnamed;

public class TrackEncryptionBox {
}
