/*
 * Acts as a property reference on BaseCaptureStrategy with no bound receiver. Its name and
 * signature strings are passed to the superclass. getReflection returns this object itself.
 * checkReflection throws when the property is fixed, or when computeReflected returns this object,
 * and otherwise delegates to the reflected property. Both invoke and get end by throwing
 * NullPointerException.
 */
package unnamed;

public final class ReplayCapturePropertyRef extends PropertyReference implements PropertyAccessor, ReflectedProperty {
    public ReplayCapturePropertyRef(String str, String str2) {
        super(NoReceiverHolder.NO_RECEIVER, io.sentry.android.replay.capture.BaseCaptureStrategy.class, str, str2, 0);
    }

    @Override
    public final PluginRegistry getReflection() {
        ReflectionFactory.INSTANCE.getClass();
        return this;
    }

    @Override
    public final void checkReflection() {
        // A fixed property cannot be reflected, so UnsupportedOperationException is thrown before
        // any lookup.
        if (this.fixed) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        PluginRegistry reflection = computeReflected();
        // computeReflected returning this object means no separate reflection implementation was
        // found.
        if (reflection == this) {
            throw new WrappedError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        ((ReflectedProperty) reflection).checkReflection();
    }

    @Override
    public final Object invoke(Object obj) {
        checkReflection();
        // throw null raises NullPointerException. In invoke, that happens only after
        // checkReflection has passed.
        throw null;
    }

    @Override
    public final Object get(Object obj) {
        throw null;
    }
}
