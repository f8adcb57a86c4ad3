// 替身：代替 asyncTool（com.jd.platform.async，不由任何仓库提供）的工作结果
package com.jd.platform.async.worker;

/**
 * 工作结果（模块的回调不读取其内容）
 */
public class WorkResult<V> {
}
