/*
 * Holds one PlayerController reference, fixed at construction.
 */
package unnamed;

public final class PlayerHolder {
    public final PlayerController controller;

    public PlayerHolder(PlayerController controller) {
        this.controller = controller;
    }
}
