/*
 * Builds the Filled.Person vector once and caches it in personIcon, so later calls return the same
 * object. Its path holds two subpaths, one begun at (12, 12) and one at (12, 14), each ended with
 * close. The path is added to the vector with a single solid-color brush.
 */
package app.ui;

import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;

public abstract class PersonIcons {
    public static ImageVector personIcon;

    public static final ImageVector getPersonIcon() {
        ImageVector imageVector = personIcon;
        // A non-null field means the icon has already been built.
        if (imageVector != null) {
            return imageVector;
        }
        ImageVector.Builder imageVectorBuilder = IconPaths.iconBuilder("Filled.Person", false);
        int defaultFillType = VectorKt.getDefaultFillType();
        SolidColor solidColorBrush = IconPaths.solidColor(0xFF000000);
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(12.0f, 12.0f);
        pathBuilder.curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f);
        pathBuilder.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f);
        pathBuilder.reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f);
        pathBuilder.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f);
        pathBuilder.close();
        pathBuilder.moveTo(12.0f, 14.0f);
        pathBuilder.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
        pathBuilder.verticalLineToRelative(2.0f);
        pathBuilder.horizontalLineToRelative(16.0f);
        pathBuilder.verticalLineToRelative(-2.0f);
        pathBuilder.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
        pathBuilder.close();
        IconPaths.addSolidPath(imageVectorBuilder, pathBuilder.getNodes(), solidColorBrush);
        ImageVector imageVectorB = imageVectorBuilder.build();
        personIcon = imageVectorB;
        return imageVectorB;
    }
}
