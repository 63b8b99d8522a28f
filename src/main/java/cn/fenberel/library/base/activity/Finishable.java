/*
 * Something that can be told to close itself, plus a listener that receives one.
 */
package cn.fenberel.library.base.activity;

public interface Finishable {

    void finish();

    interface FinishListener {
        void attachFinishable(Finishable finishable);
    }
}
