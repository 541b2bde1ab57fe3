/*
 * A Runnable that carries a time in microseconds and one payload. The constructor used picks what
 * run does: an EventHolder logs event 1010 with the time through the player's event logger, while
 * a list passes the time and the list to N.Ml5G_GLY.
 */
package unnamed;

import internal.J.N;

import java.util.ArrayList;

public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final long timeUs;

    public final Object msg;

    public DispatchTask2(long timeUs, ArrayList list) {
        this.kind = 1;
        this.timeUs = timeUs;
        this.msg = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object msg = this.msg;
        long timeUs = this.timeUs;

        // kind 0 comes from the EventHolder constructor and 1 from the list constructor.
        switch (kind) {
            case 0:
                EventSource eventSource = ((EventHolder) msg).listener;
                String deviceInfo = InflaterHelper.DEVICE_INFO;
                EventLogger collector = ((PlayerWrapper) eventSource).player.eventLogger;
                EventTime eventTime = collector.createEventTime();
                // A fresh event time is created just before sending, and the LongValueEvent
                // carries timeUs.
                collector.sendEvent(eventTime, 1010, new LongValueEvent(eventTime, timeUs, 0));
                return;
            default:
                // Any kind other than 0 treats msg as an ArrayList.
                N.Ml5G_GLY(timeUs, (ArrayList) msg);
                return;
        }
    }

    public DispatchTask2(EventHolder eventHolder, long timeUs) {
        this.kind = 0;
        this.msg = eventHolder;
        this.timeUs = timeUs;
    }
}
