/*
 * Builds the Filled.Person vector once and caches it in personIcon, so later calls return the same
 * object. Its path holds two subpaths, one begun at (12, 12) and one at (12, 14), each ended with
 * e. The path is added to the vector with a single solid-color brush.
 */
package app.ui;

public abstract class PersonIcons {
    public static V0.e personIcon;

    public static final V0.e getPersonIcon() {
        V0.e imageVector = personIcon;
        // A non-null field means the icon has already been built.
        if (imageVector != null) {
            return imageVector;
        }
        V0.d_2 imageVectorBuilder = new V0.d_2("Filled.Person", false);
        int defaultFillType = V0.A_2.a;
        P0.J_2 solidColorBrush = new P0.J_2(P0.p_2.b);
        A.y0_2 pathBuilder = new A.y0_2(2);
        pathBuilder.o(12.0f, 12.0f);
        pathBuilder.h(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f);
        pathBuilder.q(-1.79f, -4.0f, -4.0f, -4.0f);
        pathBuilder.q(-4.0f, 1.79f, -4.0f, 4.0f);
        pathBuilder.q(1.79f, 4.0f, 4.0f, 4.0f);
        pathBuilder.e();
        pathBuilder.o(12.0f, 14.0f);
        pathBuilder.h(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
        pathBuilder.u(2.0f);
        pathBuilder.l(16.0f);
        pathBuilder.u(-2.0f);
        pathBuilder.h(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
        pathBuilder.e();
        V0.d_2.a(imageVectorBuilder, pathBuilder.a, solidColorBrush);
        V0.e imageVectorB = imageVectorBuilder.b();
        personIcon = imageVectorB;
        return imageVectorB;
    }
}
