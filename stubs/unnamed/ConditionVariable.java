// Stand-in for media3 ConditionVariable (not in this repository): a flag threads can wait on until it opens.
package unnamed;

public final class ConditionVariable {
    public boolean isOpen;

    public ConditionVariable(int initialState) {
        this.isOpen = initialState != 0;
    }

    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }

    public synchronized boolean close() {
        boolean wasOpen = isOpen;
        isOpen = false;
        return wasOpen;
    }

    public synchronized void block() throws InterruptedException {
        while (!isOpen) {
            wait();
        }
    }
}
