// Stand-in for media3 PlayerId (not in this repository): the player a component belongs to.
package unnamed;

public class ai1 {
}
