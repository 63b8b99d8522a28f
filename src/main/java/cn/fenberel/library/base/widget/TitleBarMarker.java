package cn.fenberel.library.base.widget;

/**
 * Marks the views a title bar is built from.
 */
public interface TitleBarMarker {
}
