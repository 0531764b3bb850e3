/*
 * Declares an int order; DefaultOrdered always reports 1000.
 */
package com.quarinex.component.base;

public interface Ordered {

    class DefaultOrdered implements Ordered {

        @Override
        public int getOrder() {
            return 1000;
        }
    }

    int getOrder();
}
