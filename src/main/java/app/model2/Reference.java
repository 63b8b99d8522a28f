package app.model2;

/**
 * 提供一个引用的接口
 */

public interface Reference<Target> {
    /**
     * 引用当前对象的目标
     */
    Target refer();
}
