// Stand-in for ML Kit's MLIcrAnalyzer (Huawei ML Kit card recognition, not served). No card
// recognition service runs here, so every analysis fails with an IOException saying so.
package unnamed;

import java.io.IOException;

public class LocalCardAnalyzer {
    public final LocalAnalyzerSetting setting;

    public LocalCardAnalyzer(LocalAnalyzerSetting setting) {
        this.setting = setting;
    }

    public Task<CardAnalyzeResult> analyze(ImageFrame frame) {
        TaskImpl<CardAnalyzeResult> task = new TaskImpl<>();
        task.setException(new IOException("no on-device ID-card recognition service here (" + setting.sideType + " side)"));
        return task;
    }

    // Holds nothing to release
    public void stop() throws IOException {
    }
}
