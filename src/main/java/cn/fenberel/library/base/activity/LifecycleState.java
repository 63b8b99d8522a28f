package cn.fenberel.library.base.activity;

/**
 * <pre>
 *     生命周期状态枚举
 * 					       ---	ON_CREATE
 * 					       |	ON_RESTART
 * 					       |	ON_START
 * 					       |	ON_RESUME
 * 	LifecycleState		---	ON_PAUSE
 * 					       |	ON_STOP
 * 					       |	ON_DESTROY
 * </pre>
 */
public enum LifecycleState {
    ON_CREATE,
    ON_RESTART,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY;

    public boolean isBefore(LifecycleState state) {
        return ordinal() < state.ordinal();
    }
}
