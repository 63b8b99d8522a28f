/*
 * Declares two callbacks a dialog can report: one for confirm and one for cancel.
 */
package app.dialog;

// 弹窗事件
public interface DialogEvents {
    void onConfirm();
    void onCancel();
}
