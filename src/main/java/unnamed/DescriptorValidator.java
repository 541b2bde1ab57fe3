package unnamed;

/** Validates descriptors, one index at a time. */
public class DescriptorValidator {
}
