/*
 * One-method callback with no arguments; implementers decide what an outside touch does.
 */
package callback;

public interface OutsideTouchListener {
    void onTouchOutside();
}
