// Stand-in for the countdown view of the CountdownView library (cn.iwgang.countdownview, kept under its
// obfuscated name b_2), which no Maven registry serves here. Only the three calls CountdownTimer makes.
package cn.iwgang.countdownview;

public interface b_2 {
    /** Shows the milliseconds left. */
    void a(long millisLeft);

    /** Called when the countdown reaches zero, before a(). */
    void b();

    /** Called last, when the countdown has ended. */
    void a();
}
