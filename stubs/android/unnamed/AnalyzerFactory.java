// Stand-in for ML Kit's MLCardAnalyzerFactory (Huawei ML Kit card recognition, not served): makes
// the on-device and cloud ID-card analyzers.
package unnamed;

public class AnalyzerFactory {
    public static final AnalyzerFactory INSTANCE = new AnalyzerFactory();

    public static AnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public RemoteCardAnalyzer createRemoteAnalyzer(RemoteAnalyzerSetting setting) {
        return new RemoteCardAnalyzer(setting);
    }

    public LocalCardAnalyzer createLocalAnalyzer(LocalAnalyzerSetting setting) {
        return new LocalCardAnalyzer(setting);
    }
}
