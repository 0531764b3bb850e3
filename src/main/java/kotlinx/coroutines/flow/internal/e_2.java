/*
 * Builds a table from each BufferOverflow ordinal to a small branch number, so that code can
 * switch on a fixed int instead of the enum.
 */
package kotlinx.coroutines.flow.internal;

import kotlin.Metadata;

@Metadata(k = 3, mv = {1, 4, 0}, bv = {1, 0, 3})
public final class e_2 {
    // Maps BufferOverflow ordinals to when-branch numbers.
    public static final int[] $SwitchMap$kotlinx$coroutines$channels$BufferOverflow = new int[kotlinx.coroutines.channels.BufferOverflow.values().length];

    static {
        // Indexing by ordinal() keeps each entry right at run time even if the enum's order
        // changes; a slot left unset stays 0.
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[kotlinx.coroutines.channels.BufferOverflow.SUSPEND.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[kotlinx.coroutines.channels.BufferOverflow.DROP_LATEST.ordinal()] = 3;
    }
}
