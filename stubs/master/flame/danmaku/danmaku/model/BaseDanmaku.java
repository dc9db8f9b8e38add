/*
 * Stand-in for the danmaku renderer library's danmaku item (not served): a text shown at a play
 * position.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /**
     * Play position (ms) at which the item enters the screen.
     */
    public long time;
    public CharSequence text;

    public BaseDanmaku(long time, CharSequence text) {
        this.time = time;
        this.text = text;
    }
}
