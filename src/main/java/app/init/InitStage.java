/*
 * Stages of initialization in declaration order; StateGate compares them by that order, so
 * reordering the constants changes what counts as reached.
 */
package app.init;

/**
 * 初始化流程的分段
 */
public enum InitStage {

    ACCOUNT,
    INTERNAL,
    FINISH_ALL; // 所有的初始化都已经完成了

}
