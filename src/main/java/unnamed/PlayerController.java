package unnamed;

/** Controls one player. */
public interface PlayerController {
}
