/*
 * A single-method callback that receives an int level.
 */
package unnamed;

public interface MemoryTrimListener {
    
    void onTrimMemory(int level);
}
