/*
 * The static initializer runs once, on class load. It chains three TextFormat registrations of
 * TypeChainTarget: first on a TypeFactory(1), then on the results tagged 2 and 3. It passes the
 * last result to TextFormat.build and ignores what build returns.
 */
package app.ui;

import app.ui.outfit.TextFormat;

public final class TypeChainRegistrarC implements n5.d_2 {
    public static final TypeChainRegistrarC INSTANCE = new TypeChainRegistrarC();

    static {
        Class<TypeChainTarget> cls = TypeChainTarget.class;
        Class<TypeChainTarget> cls2 = TypeChainTarget.class;
        TextFormat.build(TextFormat.register(TypeChainTarget.class, TextFormat.withTag(TextFormat.register(cls2, TextFormat.withTag(TextFormat.register(cls, new TypeFactory(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        if (obj == null) {
            n5.e context = (n5.e) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
