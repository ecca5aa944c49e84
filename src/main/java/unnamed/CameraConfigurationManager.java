/*
 * Chooses a camera preview size from the sizes the camera parameters advertise, then writes it
 * back to the camera with flash off and a clamped zoom. initFromCamera must run first. It reads
 * the parameters and screen size, stores the chosen size and reports it to an optional listener.
 * setDesiredCameraParameters later reads that stored size. Size choice goes from
 * findBestCameraResolution to findBestPreviewSizeValue, which tries a strict filter, then a looser
 * nearest-height search, and finally falls back to a size derived from the screen. setZoom works
 * zoom out in tenths, and findBestMotZoomValue snaps it to a listed value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import java.util.regex.Pattern;

public final class CameraConfigurationManager {
    public static final String TAG = "kl";

    /**
     * Shared splitter for the comma-separated preview-size and zoom-value lists.
     */
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public final Context context;
    public Point screenResolution;
    /**
     * Set only by initFromCamera; it stays null until then, and setDesiredCameraParameters
     * dereferences it.
     */
    public Point cameraResolution;
    /**
     * Independent of the chosen camera size; only setPreviewSize assigns it.
     */
    public Point previewSize;
    /**
     * Snapshot taken at init; setDesiredCameraParameters fetches fresh parameters instead of
     * reusing this one.
     */
    public Camera.Parameters parameters;

    public CameraConfigurationManager(Context context) {
        this.context = context;
    }

    public void initFromCamera(Camera camera, CameraSizeListener cameraSizeListener) {
        parameters = camera.getParameters();
        screenResolution = ScreenUtils.getScreenResolution(this.context);
        cameraResolution = findBestCameraResolution(parameters, screenResolution);
        // The listener is optional and receives the chosen width and height.
        if (cameraSizeListener != null) {
            cameraSizeListener.onCameraSizeChanged(cameraResolution.x, cameraResolution.y);
        }
    }

    public void setDesiredCameraParameters(Camera camera) {
        // All changes go onto one fetched copy and are applied together by the single
        // setParameters call at the end.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        disableFlash(parameters);
        setZoom(parameters);
        camera.setParameters(parameters);
    }


    public void setPreviewSize(Point previewSize) {
        this.previewSize = previewSize;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public final void disableFlash(Camera.Parameters parameters) {
        parameters.set("flash-mode", "off");
    }

    public static Point findBestCameraResolution(final Camera.Parameters parameters, final Point screenResolution) {
        String suppotedPreviewSize = parameters.get("preview-size-values");

        // The plural key is preferred, and the singular one is tried only when the plural is
        // absent.
        if (suppotedPreviewSize == null) {
            suppotedPreviewSize = parameters.get("preview-size-value");
        }
        Point bestPreviewSize = null;
        if (suppotedPreviewSize != null) {
            bestPreviewSize = findBestPreviewSizeValue(suppotedPreviewSize, screenResolution);
        }
        // Reached when neither key exists or no listed entry parsed. For example, a 1081x2340
        // screen gives 1080x2336.
        if (bestPreviewSize == null) {
            // Fall back to the screen size rounded down to a multiple of 8
            bestPreviewSize = new Point((screenResolution.x >> 3) << 3, (screenResolution.y >> 3) << 3);
        }
        Logger.debug(TAG, "getCameraResolution：" + bestPreviewSize.toString());
        return bestPreviewSize;
    }

    public static Point findBestPreviewSizeValue(final CharSequence previewSizeValue, final Point screenResolution) {
        final String[] previewsSize = COMMA_PATTERN.split(previewSizeValue);
        // Screen width over height; e.g. 1920x1080 gives about 1.778, which the candidate ratios
        // are compared against.
        final double screenRatio = ((double) screenResolution.x) / ((double) screenResolution.y);
        Point bestSize = findBestPreviewSize(previewsSize, screenRatio, screenResolution.y);
        // The strict pass found nothing, so the looser search ignores the height floor and the
        // ratio limit.
        if (bestSize == null) {
            bestSize = findClosestPreviewSize(previewsSize, screenRatio, screenResolution.y);
        }
        return bestSize;
    }

    public static Point findClosestPreviewSize(final String[] previewSizeValueString, final double screenRatio, final double screenHeight) {
        int closestWidth = 0;
        int closestHeight = 0;
        double bestRatioDifference = Double.MAX_VALUE;
        double bestHeightDifference = Double.MAX_VALUE;
        for (final String previewSizeString : previewSizeValueString) {
            final String trimmedPreviewSizeString = previewSizeString.trim();
            final int dimPosition = trimmedPreviewSizeString.indexOf('x');
            if (dimPosition < 0) {
                Logger.debug(TAG, "bad preview-size: " + trimmedPreviewSizeString);
                continue;
            }
            int width, height;
            try {
                width = Integer.parseInt(trimmedPreviewSizeString.substring(0, dimPosition));
                height = Integer.parseInt(trimmedPreviewSizeString.substring(dimPosition + 1));
            } catch (final NumberFormatException nfe) {
                Logger.warn(TAG, "bad preview-size: " + trimmedPreviewSizeString);
                continue;
            }
            final double currentRatio = width / (double) height;
            final double currentHeightDifference = height - screenHeight;
            // Candidates farther from the screen height than the current best are dropped, and
            // ties in distance still go on to the checks below.
            if (Math.abs(currentHeightDifference) > bestHeightDifference) {
                continue;
            }
            // A candidate at the same height as the current pick wins only with a closer aspect
            // ratio. A candidate at a different height, no farther away, always replaces the pick.
            // For screen height 1080 with "1920x1080,1440x1080,1280x720", 1920x1080 is taken
            // first, 1440x1080 loses on ratio and 1280x720 is too far away.
            if (height == closestHeight) {
                final double ratioDifference = currentRatio - screenRatio;
                if (Math.abs(ratioDifference) < bestRatioDifference) {
                    bestRatioDifference = Math.abs(ratioDifference);
                    bestHeightDifference = Math.abs(currentHeightDifference);
                    closestWidth = width;
                    closestHeight = height;
                }
            } else {
                bestHeightDifference = Math.abs(currentHeightDifference);
                bestRatioDifference = Math.abs(currentRatio - screenRatio);
                closestWidth = width;
                closestHeight = height;
            }
        }

        // A zero dimension counts as no match, and the null lets the caller fall back.
        if ((closestWidth == 0) || (closestHeight == 0)) {
            return null;
        }

        return new Point(closestWidth, closestHeight);
    }

    public static Point findBestPreviewSize(final String[] previewsSize, final double screenRatio, final double screenHeight) {
        double bestHeightDiff = Double.MAX_VALUE;

        int bestWidth = 0;
        int bestHeight = 0;

        for (final String previewSize : previewsSize) {
            final String trimmedPreviewSize = previewSize.trim();

            final int dim = trimmedPreviewSize.indexOf('x');
            if (dim < 0) {
                Logger.debug(TAG, "bad preview-size: " + trimmedPreviewSize);
                continue;
            }

            int previewWidth, previewHeight;
            try {
                previewWidth = Integer.parseInt(trimmedPreviewSize.substring(0, dim));
                previewHeight = Integer.parseInt(trimmedPreviewSize.substring(dim + 1));
            } catch (final NumberFormatException nfe) {
                Logger.info(TAG, "bad preview-size: " + trimmedPreviewSize);
                continue;
            }

            // Entries under 720 lines tall are never chosen by this strict pass.
            if (previewHeight < 720) {
                continue;
            }

            final double ratio = previewWidth / (double) previewHeight;
            final double ratioDiff = Math.abs(ratio - screenRatio);
            // The ratio must be within 0.12 of the screen's. For a 1.778 screen, 1280x720 (1.778)
            // passes and 1440x1080 (1.333) is rejected.
            if (ratioDiff > 0.12) {
                continue;
            }

            final double heightDiff = previewHeight - screenHeight;
            // The nearest height wins, and with the strict comparison an earlier entry keeps a
            // tie.
            if (Math.abs(heightDiff) < bestHeightDiff) {
                bestHeightDiff = Math.abs(heightDiff);
                bestWidth = previewWidth;
                bestHeight = previewHeight;
            }
        }

        if ((bestWidth == 0) || (bestHeight == 0)) {
            return null;
        }
        return new Point(bestWidth, bestHeight);
    }


    // Zoom values are handled in tenths (27 means 2.7x)
    public final void setZoom(Camera.Parameters parameters) {
        // A missing key counts as supported, and only an explicit false stops here.
        String zoomSupportedString = parameters.get("zoom-supported");
        if (zoomSupportedString != null) {
            boolean zoomSupported = Boolean.parseBoolean(zoomSupportedString);
            if (!zoomSupported) {
                return;
            }
        }

        // The cap starts at 27 (2.7x) and only goes down. For example, max-zoom "2.0" becomes 20.
        int maxZoomValue = 27;
        String motZoomValuesString = null;
        String maxZoomString = parameters.get("max-zoom");
        if (maxZoomString != null) {
            try {
                int tmpValue = (int) (10.0 * Double.parseDouble(maxZoomString));
                if (maxZoomValue > tmpValue) {
                    maxZoomValue = tmpValue;
                }
            } catch (NumberFormatException nfe) {
                Logger.warn(TAG, "bad max-zoom: " + maxZoomString);
            }
        }

        String takingPictureZoomMaxString = parameters.get("taking-picture-zoom-max");
        if (takingPictureZoomMaxString != null) {
            try {
                // This value is compared without scaling by ten.
                int tmpValue = Integer.parseInt(takingPictureZoomMaxString);
                if (maxZoomValue > tmpValue) {
                    maxZoomValue = tmpValue;
                }
            } catch (NumberFormatException nfe) {
                Logger.warn(TAG, "bad taking-picture-zoom-max: " + takingPictureZoomMaxString);
            }
        }

        motZoomValuesString = parameters.get("mot-zoom-values");
        if (motZoomValuesString != null) {
            // The cap is replaced by the listed value nearest to it.
            maxZoomValue = findBestMotZoomValue(motZoomValuesString, maxZoomValue);
        }

        String motZoomStepString = parameters.get("mot-zoom-step");
        if (motZoomStepString != null) {
            try {
                double motZoomStep = Double.parseDouble(motZoomStepString.trim());
                int tmpValue = (int) (10.0 * motZoomStep);
                // Rounds down to a whole number of steps. For example, step "0.5" becomes 5, so 27
                // turns into 25.
                if (tmpValue > 1) {
                    maxZoomValue -= maxZoomValue % tmpValue;
                }
            } catch (NumberFormatException nfe) {
                Logger.info(TAG, "setZoom occur NumberFormatException");
            }
        }


        if ((maxZoomString != null) || (motZoomValuesString != null)) {
            // Written as a decimal zoom factor, e.g. 25 becomes "2.5".
            parameters.set("zoom", String.valueOf(maxZoomValue / 10.0));
        }
        if (takingPictureZoomMaxString != null) {
            // Written in tenths, unconverted.
            parameters.set("taking-picture-zoom", maxZoomValue);
        }
    }

    /**
     * Each listed value is scaled to tenths with truncation, and the value nearest the desired one
     * is kept. The first one wins ties. For "1.0,1.5,2.0,3.0" with 27, the tenths 10, 15, 20 and
     * 30 give 30. Any unparseable entry returns the desired value unchanged.
     */
    public static int findBestMotZoomValue(CharSequence stringValues, int tenDesiredZoom) {
        int tenBestValue = 0;
        for (String stringValue : COMMA_PATTERN.split(stringValues)) {
            double value;
            try {
                value = Double.parseDouble(stringValue.trim());
            } catch (NumberFormatException nfe) {
                Logger.info(TAG, "findBestMotZoomValue occur NumberFormatException");
                return tenDesiredZoom;
            }
            int tenValue = (int) (10.0 * value);
            if (Math.abs(tenDesiredZoom - tenValue) < Math.abs(tenDesiredZoom - tenBestValue)) {
                tenBestValue = tenValue;
            }
        }
        return tenBestValue;
    }
}
