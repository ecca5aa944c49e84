// Stand-in for ML Kit's MLIcrAnalyzerSetting (Huawei ML Kit card recognition, not served): the card
// side the on-device analyzer is to read, "FRONT" or "BACK".
package unnamed;

public class LocalAnalyzerSetting {
    public final String sideType;

    public LocalAnalyzerSetting(String sideType) {
        this.sideType = sideType;
    }

    public static class Builder {
        public String sideType;

        public Builder setSideType(String sideType) {
            this.sideType = sideType;
            return this;
        }

        public LocalAnalyzerSetting create() {
            return new LocalAnalyzerSetting(sideType);
        }
    }
}
