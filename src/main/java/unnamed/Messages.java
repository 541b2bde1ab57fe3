package unnamed;

/** Message templates with %s placeholders. */
public final class Messages {
    private Messages() {
    }

    public static String format(String template, Object... args) {
        // Placeholder filling follows PreconditionUtils.formatTemplate, so both format their
        // messages the same way.
        return PreconditionUtils.formatTemplate(template, args);
    }
}
