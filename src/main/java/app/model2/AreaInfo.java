/*
 * Adds no members and behaves exactly like Region2 under this package's name.
 */
package app.model2;

import cn.fenberel.library.base.model.Region2;

public class AreaInfo extends Region2 {
}
