package unnamed;

/** A source of data that a holder keeps. */
public class Source {
}
