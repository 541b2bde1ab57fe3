// Stand-in for a media3 reader input (not in this repository): an input that can be rewound.
package unnamed;

public interface MediaInput {
    void resetPosition();
}
