/*
 * Base for property references whose identity is owner, name, signature and receiver, held by
 * CallableRef; bit 0 of flags is passed on as a boolean. getReflection computes the reflected
 * object through computeReflected and caches it in the inherited reflected field, and both equals
 * and toString fall back on it.
 */
package unnamed;

public abstract class PropertyReference extends CallableRef implements PluginBase {
   public final boolean selfReflected;

   public PropertyReference(Object receiver, Class ownerClass, String name, String signature, int flags) {
      super(receiver, ownerClass, name, signature, (flags & 1) == 1);
      this.selfReflected = false;
   }

   // the reflected object is computed once and cached
   public PluginRegistry getReflection() {
      if (this.selfReflected) {
         return this;
      }
      PluginRegistry plugin = this.reflected;
      if (plugin == null) {
         plugin = this.computeReflected();
         this.reflected = plugin;
      }
      return plugin;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof PropertyReference) {
         PropertyReference r = (PropertyReference)other;
         return this.getOwner().equals(r.getOwner())
            && this.name.equals(r.name)
            && this.signature.equals(r.signature)
            && Equality.areEqual(this.receiver, r.receiver);
      } else {
         // Any other PluginBase is compared against the reflected object, so that object's equals
         // decides the result.
         return other instanceof PluginBase ? other.equals(this.getReflection()) : false;
      }
   }

   @Override
   public int hashCode() {
      // The receiver is left out of the hash, which stays consistent with equals because equal
      // references share owner, name and signature.
      return this.signature.hashCode() + StatsUtil.combineHash(this.name, this.getOwner().hashCode() * 31, 31);
   }

   @Override
   public String toString() {
      PluginRegistry plugin = this.getReflection();
      return plugin != this ? plugin.toString() : StatsUtil.appendAll(new StringBuilder("property "), this.name, " (Kotlin reflection is not available)");
   }
}
