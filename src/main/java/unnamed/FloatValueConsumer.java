/*
 * An Action that passes its stored float to the FloatReceiver it is invoked with; an argument of
 * any other type throws ClassCastException.
 */
package unnamed;

public final class FloatValueConsumer implements Action {
    public final float value;

    public FloatValueConsumer(float value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object arg) {
        ((FloatReceiver) arg).applyValue(value);
    }
}
