package core;

import java.util.ArrayList;
import java.util.List;

import function.IKWCmdValue;

/** The command values the router was built with. */
public final class CmdValueRegistry {

    public static final List<IKWCmdValue> cmdValues = new ArrayList<>();

    private CmdValueRegistry() {
    }

    public static void register(IKWCmdValue cmdValue) {
        cmdValues.add(cmdValue);
    }
}
