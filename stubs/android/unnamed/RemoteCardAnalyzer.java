// Stand-in for ML Kit's MLRemoteIcrAnalyzer (Huawei ML Kit card recognition, not served). No card
// recognition service runs here, so every analysis fails with an IOException saying so.
package unnamed;

import java.io.IOException;

public class RemoteCardAnalyzer {
    public final RemoteAnalyzerSetting setting;

    public RemoteCardAnalyzer(RemoteAnalyzerSetting setting) {
        this.setting = setting;
    }

    public Task<CardAnalyzeResult> analyze(ImageFrame frame) {
        TaskImpl<CardAnalyzeResult> task = new TaskImpl<>();
        task.setException(new IOException("no cloud ID-card recognition service here (" + setting.sideType + " side)"));
        return task;
    }

    // Holds nothing to release
    public void stop() throws IOException {
    }
}
