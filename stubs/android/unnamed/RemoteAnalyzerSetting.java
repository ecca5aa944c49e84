// Stand-in for ML Kit's MLRemoteIcrAnalyzerSetting (Huawei ML Kit card recognition, not served):
// the card side the cloud analyzer is to read, "FRONT" or "BACK".
package unnamed;

public class RemoteAnalyzerSetting {
    public final String sideType;

    public RemoteAnalyzerSetting(String sideType) {
        this.sideType = sideType;
    }

    public static class Builder {
        public String sideType;

        public Builder setSideType(String sideType) {
            this.sideType = sideType;
            return this;
        }

        public RemoteAnalyzerSetting create() {
            return new RemoteAnalyzerSetting(sideType);
        }
    }
}
