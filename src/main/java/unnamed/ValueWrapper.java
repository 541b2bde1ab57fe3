/*
 * CompositeWrapper subclass that only passes its PluginContext to the superclass constructor.
 */
package unnamed;

public final class ValueWrapper extends CompositeWrapper {
   public ValueWrapper(PluginContext context) {
      super(context);
   }
}
