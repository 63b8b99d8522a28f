package app.util;

public enum SheetState {
	/** 完全展开 */
	EXPANDED,
	/** 收缩 */
	COLLAPSED
}
