// Stand-in for the camera-size callback of Huawei's ID-card capture plug-in (ML Kit card
// recognition, not served).
package unnamed;

public interface CameraSizeListener {
    void onCameraSizeChanged(int width, int height);
}
