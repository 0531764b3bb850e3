/* Stand-in for Huawei's hmf tasks: told when a task completes. */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
