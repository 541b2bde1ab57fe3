/*
 * Subclass of ContextHolder that adds no members of its own.
 */
package unnamed;

public class ContextHolder2 extends ContextHolder {}
