/*
 * Empty abstract subclass of GsonUtils.TypeToken2 carrying the generic result type T.
 */
package app.util;

import cn.fenberel.library.base.support.GsonUtils;

public abstract class ResultCallback<T> extends GsonUtils.TypeToken2<T> {
}
