// Stand-in for the settings of Huawei's ID-card capture plug-in (ML Kit card recognition, not
// served): which analyzer to use and which card side is expected.
package unnamed;

public class IcrConfig {
    public static final IcrConfig INSTANCE = new IcrConfig();

    public boolean remote;
    public boolean front = true;

    public static IcrConfig getInstance() {
        return INSTANCE;
    }

    public boolean useRemoteAnalyzer() {
        return remote;
    }

    public boolean isFront() {
        return front;
    }
}
